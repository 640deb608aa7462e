/*
 * Cancels the verification prompt without opening the education check dialog.
 */
package com.iu.dialog;

class JoinVerifyCancelListener implements BaseDialog.CancelListener {

    final JoinVerifyDialog dialog;

    JoinVerifyCancelListener(JoinVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
