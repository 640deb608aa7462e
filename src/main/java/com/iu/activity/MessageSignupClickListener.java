package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * Sign-up button of a recruitment (type 10): opens the recruiting publisher's account page, where
 * the user follows it or writes it a private letter to sign up.
 */
class MessageSignupClickListener implements View.OnClickListener {

	final IUMessageActivity activity;

	MessageSignupClickListener(IUMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context3, IUAccountHomePageActivity.class);
		intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, activity.publisherUid);
		activity.context3.startActivity(intent);
	}
}
