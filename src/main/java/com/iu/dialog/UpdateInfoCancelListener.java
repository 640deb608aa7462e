/*
 * Cancels the edit dialog without reading or saving the typed value.
 */
package com.iu.dialog;

/**
 * 取消实例
 *
 */
class UpdateInfoCancelListener implements BaseDialog.CancelListener {

    final UpdateInfoDialog dialog;

    UpdateInfoCancelListener(UpdateInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
