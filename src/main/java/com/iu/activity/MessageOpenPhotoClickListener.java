/*
 * Click handler that opens PhotoDetailActivity for a single image. The URL is fixed when the
 * listener is constructed and is sent under the literal "image_url" key, so each image needs its
 * own listener instance.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class MessageOpenPhotoClickListener implements View.OnClickListener {

    final IUMessageActivity activity;
    private final String imageUrl;

    MessageOpenPhotoClickListener(IUMessageActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context3, PhotoDetailActivity.class);
        intent.putExtra("image_url", imageUrl);
        activity.context3.startActivity(intent);
    }
}
