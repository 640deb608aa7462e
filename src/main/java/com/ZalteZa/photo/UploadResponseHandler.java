/*
 * Uploader callback for uploads started by the picker. It empties the shared selection, then, if
 * the picker has a photo listener, parses the returned picName array and reports its first name.
 */
package com.ZalteZa.photo;

import com.iu.config.PicUploader;
import com.multi.pic.SelectedImages;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseHandler implements PicUploader.JsonCallback {

    final PhotoPicker photoPicker;

    UploadResponseHandler(PhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    @Override
    public void onUploaded(JSONObject jo) {
        // The crop is uploaded: it leaves the shared selection, so a form opened later starts empty.
        SelectedImages.clear();
        // Without a listener the response is not parsed, so picNames keeps its earlier contents.
        if (photoPicker.photoListener != null) {
            try {
                photoPicker.parsePicNames(jo);
                // For {"picName":["x.jpg","y.jpg"]} only x.jpg is reported. An empty array reports
                // nothing, and a missing key is printed and dropped.
                if (photoPicker.picNames.size() > 0) {
                    if (photoPicker.photoListener != null) {
                        photoPicker.photoListener.onPhotoSelected(photoPicker.picNames.get(0));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
