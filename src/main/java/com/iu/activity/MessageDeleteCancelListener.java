/*
 * Cancel handler for the delete confirmation dialog built by MessageDeleteClickListener. It only
 * cancels that dialog; the stored parent is not used here.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MessageDeleteCancelListener implements BaseDialog.CancelListener {
    private final BaseDialog dialog;
    final MessageDeleteClickListener parent;

    MessageDeleteCancelListener(MessageDeleteClickListener parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
