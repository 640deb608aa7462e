/*
 * Cancel action of the avatar confirmation dialog: it closes the picker's confirmDialog and starts
 * no crop.
 */
package com.ZalteZa.photo;

import com.iu.dialog.BaseDialog;

class CropCancelListener implements BaseDialog.CancelListener {

    final PhotoPicker photoPicker;

    CropCancelListener(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onCancel() {
        photoPicker.confirmDialog.cancel();
    }
}
