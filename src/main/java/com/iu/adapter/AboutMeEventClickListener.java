/*
 * Posts a ResultEvent on the default EventBus carrying the bound message's commentId, commenter
 * display name and commenter. AboutMeAdapter sets it on each row's reply button.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.AboutMeMessage;

class AboutMeEventClickListener implements View.OnClickListener {

    final AboutMeAdapter adapter;
    private final AboutMeMessage message;

    AboutMeEventClickListener(AboutMeAdapter adapter, AboutMeMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override public void onClick(View view) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ResultEvent(message.commentId, message.commenterDisplayName, message.commenter));
    }

}
