/*
 * After a photo is saved, shows an upload dialog that previews the first bitmap in the shared
 * picture selection, with a confirm handler that starts the upload.
 */
package com.iu.activity;

import android.graphics.Bitmap;

import com.iu.dialog.UploadPhotoDialog;
import com.multi.pic.PictureSelection;

class PhotoPickCallback implements com.ZalteZa.photo.PhotoPicker.OnPhotoSavedListener {
    final IUMessageActivity outer;

    PhotoPickCallback(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onPhotoSaved() {
        // If the selection is empty, no dialog is shown.
        if (PictureSelection.bitmaps.size() > 0) {
            Bitmap bitmap = PictureSelection.bitmaps.get(0);
            UploadPhotoDialog dialog = new UploadPhotoDialog(outer.context3, bitmap);
            dialog.setConfirmListener(new PhotoDialogConfirmListener(this, dialog));
            dialog.show();
        }
    }
}
