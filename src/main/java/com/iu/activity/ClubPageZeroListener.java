/*
 * Holds the club list activity it was built with and, on each click, turns that activity's pager
 * to page 0, introduction.
 */
package com.iu.activity;

import android.view.View;

/**
 * The introduction radio: shows page 0.
 */
class ClubPageZeroListener implements android.view.View.OnClickListener {

	final IUClubListActivity activity;

	ClubPageZeroListener(IUClubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentPage(0);
	}
}
