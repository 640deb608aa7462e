package com.iu.activity;

import android.view.View;

/**
 * The member radio: shows page 1, the class members.
 */
class ClassPageOneListener implements android.view.View.OnClickListener {

	final IUClassActivity activity;

	ClassPageOneListener(IUClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentPage(1);
	}
}
