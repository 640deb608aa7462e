/*
 * Confirm action of the avatar dialog. It starts the crop request through cropAvatar, then closes
 * the dialog whether or not that request launched.
 */
package com.ZalteZa.photo;

import com.iu.dialog.BaseDialog;

class CropConfirmListener implements BaseDialog.ConfirmListener {

    final PhotoPicker photoPicker;

    CropConfirmListener(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onConfirm() {
        photoPicker.cropAvatar();
        photoPicker.confirmDialog.cancel();
    }

}
