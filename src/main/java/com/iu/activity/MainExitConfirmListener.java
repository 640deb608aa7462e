package com.iu.activity;

import com.iu.dialog.BaseDialog;
import com.iu.dialog.EducationCheckDialog;

/**
 * The confirm button of the main screen's offer of the education check: it opens the check.
 */
class MainExitConfirmListener implements BaseDialog.ConfirmListener {
    private final BaseDialog dialog;
    final IUMainActivity activity;

    MainExitConfirmListener(IUMainActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The next dialog is shown before this one is cancelled.
        new EducationCheckDialog(activity.context).show();

        dialog.cancel();
    }
}
