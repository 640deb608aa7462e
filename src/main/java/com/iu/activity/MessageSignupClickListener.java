package com.iu.activity;

import android.view.View;

/**
 * Sign-up button of a recruitment (type 10): sends the student's sign-up for this message.
 */
class MessageSignupClickListener implements View.OnClickListener {

	final IUMessageActivity activity;

	MessageSignupClickListener(IUMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.messagePresenter.signUp(activity.messageId);
	}
}
