/*
 * Passes results that a host activity receives on to a PhotoPicker unchanged, so pictures
 * requested through that host reach the picker's result handling.
 */
package com.ZalteZa.photo;

import android.content.Intent;

class ActivityResultForwarder implements BaseActivity.OnActivityResultListener {

    final PhotoPicker photoPicker;

    ActivityResultForwarder(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }
}
