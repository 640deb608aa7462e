package com.iu.activity;

import android.view.View;

/**
 * Back button of the comments-about-me screen; it only finishes the activity.
 */
class CommentsCloseListener implements android.view.View.OnClickListener {

	final IUCommentsAndQuotesAboutMeActivity activity;

	CommentsCloseListener(IUCommentsAndQuotesAboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
