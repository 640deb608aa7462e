package com.iu.activity;

import android.view.View;

/**
 * Follow button of the account home page while followed: sends the unfollow request. The
 * NameEvent of a successful unfollow turns the button back into "follow".
 */
class UnfollowClickListener implements android.view.View.OnClickListener {

	final IUAccountHomePageActivity activity;

	UnfollowClickListener(IUAccountHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.followManager.unfollowUser(activity.uid);
	}
}
