/*
 * Forwards a left button click to the dialog's confirm listener.
 */
package com.iu.dialog;

import android.view.View;

class LeftButtonListener implements View.OnClickListener {

    final BaseDialog dialog;

    LeftButtonListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set later still applies; a null listener
        // makes the click do nothing.
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
