/*
 * Camera choice of the option dialog: it starts a capture under REQUEST_CAPTURE, which adds a
 * single picture.
 */
package com.ZalteZa.photo;

import com.iu.dialog.PhotoDialog;

class CameraOptionListener implements PhotoDialog.CameraListener {

    final PhotoPicker photoPicker;

    CameraOptionListener(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onCameraSelected() {
        photoPicker.takePhoto(PhotoPicker.REQUEST_CAPTURE);
    }
}
