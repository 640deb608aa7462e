/*
 * Forwards a right button click to the dialog's cancel listener; it is read at click time, and a
 * null listener makes the click do nothing.
 */
package com.iu.dialog;

import android.view.View;

class RightButtonListener implements View.OnClickListener {

    final BaseDialog dialog;

    RightButtonListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel();
        }
    }
}
