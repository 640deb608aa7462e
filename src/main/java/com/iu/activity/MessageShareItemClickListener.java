/*
 * Share item handler on the message screen. It dismisses forwardPopup, then passes the message
 * title, forwardContent, forwardUrl and an optional image URL to ShareHelper.share.
 */
package com.iu.activity;

import android.view.View;

import com.iu.util.ShareHelper;

class MessageShareItemClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageShareItemClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 分享
        activity.forwardPopup.dismiss();
        String imageUrl = null;
        // Only the first thumbnail is used. When thumbPicUrls is null or empty, imageUrl stays
        // null and null is passed on as the image.
        if (activity.thumbPicUrls != null && activity.thumbPicUrls.size() > 0) {
            imageUrl = activity.thumbPicUrls.get(0);
        }
        ShareHelper.share(activity.title, activity.forwardContent, activity.forwardUrl, imageUrl);
    }
}
