/*
 * Camera button of the photo popup. It starts a capture under REQUEST_MULTI_PICK, whose successful
 * result may join the shared selection, then closes the popup even if no capture started.
 */
package com.ZalteZa.photo;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final PhotoPicker photoPicker;
    final PhotoPicker.PhotoPopupWindow popup;

    CameraClickListener(PhotoPicker photoPicker, PhotoPicker.PhotoPopupWindow popup) {
        this.photoPicker = photoPicker;
        this.popup = popup;
    }

    @Override
    public void onClick(View arg0) {
        photoPicker.takePhoto(PhotoPicker.REQUEST_MULTI_PICK);
        popup.dismiss();
    }
}
