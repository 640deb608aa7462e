/*
 * Confirm handler for the join dialog; it asks the activity's presenter to add the user to the
 * open message's queue, then closes the dialog.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class JoinRequestConfirmListener implements com.iu.dialog.BaseDialog.ConfirmListener {
    final JoinRequestClickListener activity;
    private final BaseDialog dialog;

    JoinRequestConfirmListener(JoinRequestClickListener joinrequestclicklistener, BaseDialog basedialog) {
        activity = joinrequestclicklistener;
        dialog = basedialog;
    }

    @Override
    public void onConfirm() {
        activity.outer.messagePresenter.joinQueue(activity.outer.messageId);
        dialog.cancel();
    }
}
