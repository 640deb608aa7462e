/*
 * Posts a NamedUrlEvent on the default EventBus carrying the other party's display name and the
 * letter's senderId, for any registered subscriber to handle.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.PrivateLetter;

class SendEventByNameClickListener implements View.OnClickListener {
    final PrivateLetterAdapter adapter;
    private final PrivateLetter user;

    SendEventByNameClickListener(final PrivateLetterAdapter adapter, PrivateLetter user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.NamedUrlEvent(user.anotherOneDisplayName, user.senderId));
    }
}
