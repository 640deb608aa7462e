/*
 * Cancel handler for the join dialog; it only closes the dialog and sends no join request to the
 * presenter.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class JoinRequestDismissListener implements com.iu.dialog.BaseDialog.CancelListener {
    final JoinRequestClickListener activity;
    private final BaseDialog dialog;

    JoinRequestDismissListener(JoinRequestClickListener joinrequestclicklistener, BaseDialog basedialog) {
        activity = joinrequestclicklistener;
        dialog = basedialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
