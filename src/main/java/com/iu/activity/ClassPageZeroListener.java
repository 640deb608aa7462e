package com.iu.activity;

import android.view.View;

/**
 * The notice radio: shows page 0, the class messages.
 */
class ClassPageZeroListener implements android.view.View.OnClickListener {

	final IUClassActivity activity;

	ClassPageZeroListener(IUClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentPage(0);
	}
}
