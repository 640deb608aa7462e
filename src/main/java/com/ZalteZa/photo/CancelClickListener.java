/*
 * Cancel button of the photo popup; it only dismisses the popup and starts no camera or gallery
 * request.
 */
package com.ZalteZa.photo;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final PhotoPicker.PhotoPopupWindow popup;

    CancelClickListener(PhotoPicker.PhotoPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
    }
}
