package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * Read button of the alarm: opens the to-do's message and closes the alarm screen.
 */
class AlarmOpenMessageListener implements android.view.View.OnClickListener {

	final IUAlarmActivity activity;
	private final int messageId;

	AlarmOpenMessageListener(IUAlarmActivity activity, int messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, IUMessageActivity.class);
		intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, messageId);
		activity.context.startActivity(intent);
		activity.finish();
	}
}
