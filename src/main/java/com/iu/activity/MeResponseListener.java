/*
 * Photo-picker callback for the me screen that passes the selected file path directly to
 * sessionManager.uploadAvatar.
 */
package com.iu.activity;

class MeResponseListener implements com.ZalteZa.photo.PhotoPicker.OnPhotoSelectedListener {

    final IUMeActivity activity;

    MeResponseListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(String filePath) {
        activity.sessionManager.uploadAvatar(filePath);
    }
}
