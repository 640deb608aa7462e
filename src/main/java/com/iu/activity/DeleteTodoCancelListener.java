/*
 * Cancel handler for the delete-to-do confirmation dialog; it only closes the dialog it was given
 * and does not touch the message.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class DeleteTodoCancelListener implements com.iu.dialog.BaseDialog.CancelListener {
    final DeleteTodoClickListener activity;
    private final BaseDialog dialog;

    DeleteTodoCancelListener(DeleteTodoClickListener deletetodoclicklistener, BaseDialog basedialog) {
        activity = deletetodoclicklistener;
        dialog = basedialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
