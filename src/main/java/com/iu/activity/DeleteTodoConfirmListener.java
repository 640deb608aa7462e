/*
 * Confirm handler for the delete-to-do dialog; it asks the API object to delete the activity's
 * message by id, then closes the dialog.
 */
package com.iu.activity;

import com.iu.config.MessageApi2;
import com.iu.dialog.BaseDialog;

class DeleteTodoConfirmListener implements com.iu.dialog.BaseDialog.ConfirmListener {
    final DeleteTodoClickListener activity;
    private final MessageApi2 picker;
    private final BaseDialog dialog;

    DeleteTodoConfirmListener(DeleteTodoClickListener deletetodoclicklistener, MessageApi2 messageapi2,
            BaseDialog basedialog) {
        activity = deletetodoclicklistener;
        picker = messageapi2;
        dialog = basedialog;
    }

    @Override
    public void onConfirm() {
        // The id is read when confirm is pressed, so it is the activity's current message id at
        // that moment.
        picker.deleteMessage(activity.outer.messageId);
        dialog.cancel();
    }
}
