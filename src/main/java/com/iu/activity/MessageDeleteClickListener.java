/*
 * Delete menu handler on the message screen. It dismisses operationPopup, then shows a BaseDialog
 * asking for confirmation. Both the confirm and cancel handlers hold this listener and the dialog,
 * and the confirm side reaches the activity through this listener's activity field.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.BaseDialog;

class MessageDeleteClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageDeleteClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 关闭popup菜单
        activity.operationPopup.dismiss();

        // 弹框提示，然后删除
        BaseDialog dialog = new BaseDialog(activity.context3);
        dialog.showMessage("您确定要删除吗？");
        dialog.setConfirmListener(new MessageDeleteConfirmListener(this, dialog));
        dialog.setCancelListener(new MessageDeleteCancelListener(this, dialog));
        dialog.show();
    }
}
