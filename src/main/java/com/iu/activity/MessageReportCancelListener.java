/*
 * Cancel handler for the report confirmation dialog built by MessageReportClickListener. It only
 * cancels that dialog; the stored parent is not used here.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MessageReportCancelListener implements BaseDialog.CancelListener {
    private final BaseDialog dialog;
    final MessageReportClickListener parent;

    MessageReportCancelListener(MessageReportClickListener parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
