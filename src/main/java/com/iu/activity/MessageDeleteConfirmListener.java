/*
 * Confirm handler for the delete dialog. It reaches the message activity through the parent click
 * listener, asks its messagePresenter to delete the current messageId, and then cancels the
 * dialog.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MessageDeleteConfirmListener implements BaseDialog.ConfirmListener {
    private final BaseDialog dialog;
    final MessageDeleteClickListener parent;

    MessageDeleteConfirmListener(MessageDeleteClickListener parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        parent.activity.messagePresenter.deleteMessage(parent.activity.messageId);
        dialog.cancel();
    }
}
