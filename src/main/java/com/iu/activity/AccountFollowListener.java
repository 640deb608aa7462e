package com.iu.activity;

import android.view.View;

/**
 * Private-letter button of the account home page: opens the comment bar's private-letter input
 * for the page's account.
 */
class AccountFollowListener implements android.view.View.OnClickListener {

	final IUAccountHomePageActivity activity;

	AccountFollowListener(IUAccountHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The name is known only once the profile has loaded; the letter goes to the uid from the
		// intent.
		if (activity.displayName != null) {
			activity.commentBar.showPrivateMessageInput(activity.displayName, activity.accountUid);
		}
	}
}
