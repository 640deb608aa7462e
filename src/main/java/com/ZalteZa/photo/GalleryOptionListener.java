/*
 * Gallery choice of the option dialog: it asks PhotoPicker for one image, whose result arrives
 * under REQUEST_PICK.
 */
package com.ZalteZa.photo;

import com.iu.dialog.PhotoDialog;

class GalleryOptionListener implements PhotoDialog.GalleryListener {

    final PhotoPicker photoPicker;

    GalleryOptionListener(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onGallerySelected() {
        photoPicker.pickImage();
    }

}
