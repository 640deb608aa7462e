/*
 * Opens IUAccountHomePageActivity for follower.displayedUid, passed under UID_EXTRA. The
 * IUFollowerAdapter's context serves as both the Intent source and the launcher.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.Follower;

class FollowerAccountClickListener implements View.OnClickListener {

    final IUFollowerAdapter adapter;
    private final Follower follower;

    FollowerAccountClickListener(IUFollowerAdapter adapter, Follower follower) {
        this.adapter = adapter;
        this.follower = follower;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
		intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, follower.displayedUid);
		adapter.context.startActivity(intent);
    }

}
