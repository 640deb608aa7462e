/*
 * Cancels the sex dialog without sending an update.
 */
package com.iu.dialog;

/**
 * 取消实例
 *
 */
class SelectSexCancelListener implements BaseDialog.CancelListener {

    final SelectSexDialog dialog;

    SelectSexCancelListener(SelectSexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
