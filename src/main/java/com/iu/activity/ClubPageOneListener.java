/*
 * Holds the club list activity it was built with and, on each click, turns that activity's pager
 * to page 1, recruitment.
 */
package com.iu.activity;

import android.view.View;

/**
 * The recruitment radio: shows page 1.
 */
class ClubPageOneListener implements android.view.View.OnClickListener {

	final IUClubListActivity activity;

	ClubPageOneListener(IUClubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentPage(1);
	}
}
