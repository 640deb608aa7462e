/*
 * Reports the gallery choice to the dialog's gallery listener, if one is set, and then cancels the
 * dialog either way.
 */
package com.iu.dialog;

import android.view.View;

class PhotoGalleryClickListener implements View.OnClickListener {

    final PhotoDialog dialog;

    PhotoGalleryClickListener(PhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.galleryListener != null) {
            dialog.galleryListener.onGallerySelected();
        }
        dialog.cancel();
    }
}
