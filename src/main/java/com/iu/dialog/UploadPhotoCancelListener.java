/*
 * Cancels the upload confirmation dialog without calling anything else.
 */
package com.iu.dialog;

/**
 * 取消实例
 *
 */
class UploadPhotoCancelListener implements BaseDialog.CancelListener {

    final UploadPhotoDialog dialog;

    UploadPhotoCancelListener(UploadPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
