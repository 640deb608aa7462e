package com.iu.activity;

import android.view.View;

/**
 * Back button of the class screen; it only finishes the activity.
 */
class ClassCloseListener implements android.view.View.OnClickListener {

	final IUClassActivity activity;

	ClassCloseListener(IUClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
