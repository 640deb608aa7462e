/*
 * Dismisses the leave-group confirmation dialog that LeaveClickListener created when the user
 * cancels, without sending any request.
 */
package com.iu.fragment;

import com.iu.dialog.BaseDialog;

class LeaveCancelListener2 implements BaseDialog.CancelListener {
    private final BaseDialog dialog;
    final LeaveClickListener outer;

    LeaveCancelListener2(LeaveClickListener outer, BaseDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
