/*
 * Cancel callback for the unfollow confirmation BaseDialog that FollowCancelClickListener opens;
 * cancelling only closes that same dialog and sends no follow request.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;

class CancelDialogCallback implements BaseDialog.CancelListener {
    final FollowCancelClickListener listener;
    private final BaseDialog confirmDialog;

    CancelDialogCallback(final FollowCancelClickListener listener, BaseDialog confirmDialog) {
        this.listener = listener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onCancel() {
        confirmDialog.cancel();
    }
}
