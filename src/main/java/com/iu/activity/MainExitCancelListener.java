/*
 * Cancel handler for a BaseDialog on the main screen. It only cancels the dialog it was built
 * with; the stored activity is not used.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class MainExitCancelListener implements BaseDialog.CancelListener {
    private final BaseDialog dialog;
    final IUMainActivity activity;

    MainExitCancelListener(IUMainActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
