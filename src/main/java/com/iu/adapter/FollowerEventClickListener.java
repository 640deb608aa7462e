/*
 * Posts a NamedUrlEvent on the default EventBus carrying the follower's displayed display name and
 * displayed uid.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.Follower;

class FollowerEventClickListener implements View.OnClickListener {

    final IUFollowerAdapter adapter;
    private final Follower follower;

    FollowerEventClickListener(IUFollowerAdapter adapter, Follower follower) {
        this.adapter = adapter;
        this.follower = follower;
    }

    @Override public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.NamedUrlEvent(follower.displayedDisplayName, follower.displayedUid));
    }

}
