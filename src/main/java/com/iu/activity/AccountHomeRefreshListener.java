package com.iu.activity;

import android.view.View;

/**
 * Refresh button of the account home page: fetches the profile again. The button spins and stays
 * unclickable until the reply arrives, as on the first fetch.
 */
class AccountHomeRefreshListener implements android.view.View.OnClickListener {

	final IUAccountHomePageActivity activity;

	AccountHomeRefreshListener(IUAccountHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshButton.startSpin();
		activity.refreshButton.setClickable(false);
		activity.accountController.fetchUserProfile(activity.accountUid);
	}
}
