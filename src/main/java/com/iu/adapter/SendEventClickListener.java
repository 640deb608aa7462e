/*
 * Posts a NamedUrlEvent on the default EventBus carrying the other party's display name and the
 * letter's receiverId, for any registered subscriber.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.PrivateLetter;

class SendEventClickListener implements View.OnClickListener {
    final PrivateLetterAdapter adapter;
    private final PrivateLetter user;

    SendEventClickListener(final PrivateLetterAdapter adapter, PrivateLetter user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.NamedUrlEvent(user.anotherOneDisplayName, user.receiverId));
    }
}
