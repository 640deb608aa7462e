/*
 * Opens a confirmation dialog with a fixed prompt before joining the open message's queue.
 * Confirming passes control to the join handler, and cancelling only closes the dialog.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.BaseDialog;

class JoinRequestClickListener implements android.view.View.OnClickListener {
    final IUMessageActivity outer;

    JoinRequestClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the leave flow, this dialog appears on every click and does not check whether the
        // user has already joined.
        BaseDialog dialog = new BaseDialog(outer.context3);
        dialog.showMessage(
                "\u52a0\u5165\u53c2\u52a0\u8005\u7684\u884c\u5217\uff0c\u6211\u4eec\u5c06\u7b2c\u4e00\u65f6\u95f4\u5c06\u6d3b\u52a8\u7684\u52a8\u6001\u79c1\u4fe1\u7ed9\u60a8\uff0c\u4e5f\u80fd\u4e3a\u60a8\u751f\u6210\u6211\u7684\"\u6d3b\u52a8\u70b9\u6ef4\"(\u5f00\u53d1\u4e2d),\u60a8\u786e\u5b9a\u8981\u53c2\u52a0\u5417\uff1f");
        dialog.setConfirmListener(new JoinRequestConfirmListener(this, dialog));
        dialog.setCancelListener(new JoinRequestDismissListener(this, dialog));
        dialog.show();
    }
}
