package com.iu.adapter;

import com.iu.dialog.BaseDialog;

class DeleteConfirmCallback implements BaseDialog.ConfirmListener {
    final DeleteClickListener listener;
    private final int position;
    private final BaseDialog confirmDialog;

    DeleteConfirmCallback(final DeleteClickListener listener, int position, BaseDialog confirmDialog) {
        this.listener = listener;
        this.position = position;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        // position is the message id that bindButtons passed along.
        listener.adapter.dataManager.deleteMessage(position);
        confirmDialog.cancel();
    }
}
