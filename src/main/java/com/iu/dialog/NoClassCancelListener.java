/*
 * Cancels the no-class dialog without opening the join or create screens.
 */
package com.iu.dialog;

class NoClassCancelListener implements BaseDialog.CancelListener {

    final NoClassDialog dialog;

    NoClassCancelListener(NoClassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
