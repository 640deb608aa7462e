/*
 * Gallery button of the photo popup. It opens GalleryActivity with a plain startActivity, so no
 * result comes back to PhotoPicker's handleActivityResult, then closes the popup.
 */
package com.ZalteZa.photo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.multi.pic.GalleryActivity;

class GalleryClickListener implements View.OnClickListener {

    final PhotoPicker.PhotoPopupWindow popup;
    private final Context context;

    GalleryClickListener(PhotoPicker.PhotoPopupWindow popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(context, GalleryActivity.class);
        context.startActivity(i);
        popup.dismiss();
    }
}
