/*
 * Report menu handler on the message screen. It dismisses operationPopup, then shows a BaseDialog
 * asking for confirmation, and wires MessageReportConfirmListener and MessageReportCancelListener
 * to this listener and the dialog so that confirm can reach the activity.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.BaseDialog;

class MessageReportClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageReportClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 关闭popup菜单
        activity.operationPopup.dismiss();

        // 弹框提示，然后举报
        BaseDialog dialog = new BaseDialog(activity.context3);
        dialog.showMessage("您确定要举报吗？");
        dialog.setConfirmListener(new MessageReportConfirmListener(this, dialog));
        dialog.setCancelListener(new MessageReportCancelListener(this, dialog));
        dialog.show();
    }
}
