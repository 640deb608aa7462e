/*
 * On confirm, asks the fragment's request object to quit the group by groupId, then dismisses the
 * dialog; the reply is handled in GroupMemberFragment.onResponse.
 */
package com.iu.fragment;

import com.iu.dialog.BaseDialog;

class LeaveConfirmListener2 implements BaseDialog.ConfirmListener {
    private final BaseDialog dialog;
    final LeaveClickListener outer;

    LeaveConfirmListener2(LeaveClickListener outer, BaseDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        outer.fragment.memberRequest.quitGroup(outer.fragment.groupId);
        dialog.cancel();
    }
}
