package com.iu.activity;

import android.view.View;

/**
 * Follow button of the account home page while not followed: sends the follow request. The
 * TitleEvent of a successful follow turns the button into "followed".
 */
class AccountItemClickListener implements android.view.View.OnClickListener {

	final IUAccountHomePageActivity activity;

	AccountItemClickListener(IUAccountHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.followManager.followUser(activity.uid);
	}
}
