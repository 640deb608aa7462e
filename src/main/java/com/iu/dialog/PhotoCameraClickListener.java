/*
 * Reports the camera choice to the dialog's camera listener, if one is set, and then cancels the
 * dialog either way.
 */
package com.iu.dialog;

import android.view.View;

class PhotoCameraClickListener implements View.OnClickListener {

    final PhotoDialog dialog;

    PhotoCameraClickListener(PhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cameraListener != null) {
            dialog.cameraListener.onCameraSelected();
        }
        dialog.cancel();
    }
}
