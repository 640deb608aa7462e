package com.iu.activity;

import android.view.View;

/**
 * Back button of the club list; it only finishes the activity.
 */
class ClubCloseListener implements android.view.View.OnClickListener {

	final IUClubListActivity activity;

	ClubCloseListener(IUClubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
