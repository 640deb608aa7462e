/*
 * Closes the message dialog when confirm is pressed; nothing else is reported.
 */
package com.iu.dialog;

class MessageConfirmListener implements BaseDialog.ConfirmListener {

    final MessageDialog dialog;

    MessageConfirmListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.cancel();
    }
}
