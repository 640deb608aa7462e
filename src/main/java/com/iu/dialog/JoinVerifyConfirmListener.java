/*
 * Opens an education check dialog on the same context and then cancels this prompt, replacing one
 * dialog with the other.
 */
package com.iu.dialog;

class JoinVerifyConfirmListener implements BaseDialog.ConfirmListener {

    final JoinVerifyDialog dialog;

    JoinVerifyConfirmListener(JoinVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        new EducationCheckDialog(dialog.context).show();
        dialog.cancel();
    }
}
