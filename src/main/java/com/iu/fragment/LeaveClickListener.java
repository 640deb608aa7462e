/*
 * Handles a tap on the group's leave button by building and showing a confirmation dialog.
 * Confirming sends the leave request through LeaveConfirmListener2; cancelling only closes the
 * dialog through LeaveCancelListener2.
 */
package com.iu.fragment;

import android.view.View;

import com.iu.dialog.BaseDialog;

class LeaveClickListener implements View.OnClickListener {
    final GroupMemberFragment fragment;

    LeaveClickListener(GroupMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseDialog dialog = new BaseDialog(fragment.activityContext);
        dialog.showMessage("你确定要离开此群组吗？");
        dialog.setConfirmListener(new LeaveConfirmListener2(this, dialog));
        dialog.setCancelListener(new LeaveCancelListener2(this, dialog));
        dialog.show();
    }
}
