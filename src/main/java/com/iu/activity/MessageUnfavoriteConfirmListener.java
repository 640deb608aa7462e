/*
 * Confirm handler for the unfavourite dialog. Through the parent click listener, it asks the
 * activity's messagePresenter to unfavourite the current messageId, then cancels the dialog.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MessageUnfavoriteConfirmListener implements BaseDialog.ConfirmListener {
    private final BaseDialog dialog;
    final MessageFavoriteClickListener parent;

    MessageUnfavoriteConfirmListener(MessageFavoriteClickListener parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        parent.activity.messagePresenter.unfavoriteMessage(parent.activity.messageId);

        dialog.cancel();
    }
}
