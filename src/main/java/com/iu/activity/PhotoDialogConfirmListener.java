/*
 * Confirm handler for the photo upload dialog; it closes the dialog first, then asks the
 * activity's comment presenter to upload the selected pictures.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;
import com.iu.dialog.UploadPhotoDialog;

class PhotoDialogConfirmListener implements BaseDialog.ConfirmListener {
    final PhotoPickCallback activity;
    private final UploadPhotoDialog photoDialog;

    PhotoDialogConfirmListener(PhotoPickCallback photopickcallback, UploadPhotoDialog uploadphotodialog) {
        activity = photopickcallback;
        photoDialog = uploadphotodialog;
    }

    @Override
    public void onConfirm() {
        photoDialog.cancel();
        activity.outer.commentPresenter.uploadPictures();
    }
}
