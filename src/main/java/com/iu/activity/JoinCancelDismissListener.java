/*
 * Cancel handler for the leave dialog; it only closes the dialog, so the user's place in the queue
 * is kept.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class JoinCancelDismissListener implements com.iu.dialog.BaseDialog.CancelListener {
    final JoinGroupClickListener activity;
    private final BaseDialog dialog;

    JoinCancelDismissListener(JoinGroupClickListener joingroupclicklistener, BaseDialog basedialog) {
        activity = joingroupclicklistener;
        dialog = basedialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
