package com.iu.activity;

import android.view.View;

/**
 * Back button of the about page; it only finishes the activity.
 */
class AboutCloseListener implements android.view.View.OnClickListener {

	final AboutIUActivity activity;

	AboutCloseListener(AboutIUActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
