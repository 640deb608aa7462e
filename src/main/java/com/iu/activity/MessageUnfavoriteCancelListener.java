/*
 * Cancel handler for the unfavourite dialog built by MessageFavoriteClickListener. It only cancels
 * that dialog; the stored parent is not used here.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MessageUnfavoriteCancelListener implements BaseDialog.CancelListener {
    private final BaseDialog dialog;
    final MessageFavoriteClickListener parent;

    MessageUnfavoriteCancelListener(MessageFavoriteClickListener parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
