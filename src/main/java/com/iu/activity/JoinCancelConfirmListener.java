/*
 * Confirm handler for the leave dialog; it asks the activity's presenter to take the user out of
 * the open message's queue, then closes the dialog.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class JoinCancelConfirmListener implements com.iu.dialog.BaseDialog.ConfirmListener {
    final JoinGroupClickListener activity;
    private final BaseDialog dialog;

    JoinCancelConfirmListener(JoinGroupClickListener joingroupclicklistener, BaseDialog basedialog) {
        activity = joingroupclicklistener;
        dialog = basedialog;
    }

    @Override
    public void onConfirm() {
        activity.outer.messagePresenter.leaveQueue(activity.outer.messageId);
        dialog.cancel();
    }
}
