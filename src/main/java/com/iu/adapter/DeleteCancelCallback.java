/*
 * Cancel callback for the to-do delete confirmation dialog opened by DeleteClickListener;
 * cancelling only closes that dialog, so nothing is deleted.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;

class DeleteCancelCallback implements BaseDialog.CancelListener {
    final DeleteClickListener listener;
    private final BaseDialog confirmDialog;

    DeleteCancelCallback(final DeleteClickListener listener, BaseDialog confirmDialog) {
        this.listener = listener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onCancel() {
        confirmDialog.cancel();
    }
}
