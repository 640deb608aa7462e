/*
 * When the user already follows the open message, a confirmation dialog asks whether to leave,
 * with a confirm handler that leaves the queue and a cancel handler that only closes the dialog.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.BaseDialog;

class JoinGroupClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    JoinGroupClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        // If followed is false, the click does nothing.
        if (outer.followed) {
            BaseDialog dialog = new BaseDialog(outer.context3);
            dialog.showMessage("\u60a8\u5df2\u7ecf\u53c2\u52a0\u4e86\uff0c\u8bf7\u95ee\u662f\u5426\u8981\u53d6\u6d88\u53c2\u52a0?");
            dialog.setConfirmListener(new JoinCancelConfirmListener(this, dialog));
            dialog.setCancelListener(new JoinCancelDismissListener(this, dialog));
            dialog.show();
        }
    }
}
