/*
 * Confirm handler for the report dialog. Through the parent click listener, it calls the
 * activity's messagePresenter.requestMessageInfo with the current messageId, then cancels the
 * dialog.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MessageReportConfirmListener implements BaseDialog.ConfirmListener {
    private final BaseDialog dialog;
    final MessageReportClickListener parent;

    MessageReportConfirmListener(MessageReportClickListener parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        parent.activity.messagePresenter.requestMessageInfo(parent.activity.messageId);
        dialog.cancel();
    }
}
