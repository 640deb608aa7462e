package com.iu.activity;

import android.support.v4.app.Fragment;

import com.iu.compoment.ScrollViewAndJazzyViewPager;

/**
 * Keeps the title bar radios in step with the pager page: 0 is the introduction, 1 recruitment.
 */
class ClubPageChangeListener implements ScrollViewAndJazzyViewPager.OnFragmentSelectedListener {

	final IUClubListActivity activity;

	ClubPageChangeListener(IUClubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFragmentSelected(int position, Fragment fragment, boolean pending) {
		if (position == 0) {
			activity.introRadio.setChecked(true);
		} else {
			activity.recruitRadio.setChecked(true);
		}
	}
}
