package com.iu.activity;

import android.os.Vibrator;
import android.view.View;

/**
 * Confirm button of the alarm: stops the vibration and closes the alarm screen.
 */
class AlarmStopListener implements android.view.View.OnClickListener {

	final IUAlarmActivity activity;
	private final Vibrator vibrator;

	AlarmStopListener(IUAlarmActivity activity, Vibrator vibrator) {
		this.activity = activity;
		this.vibrator = vibrator;
	}

	@Override
	public void onClick(View v) {
		vibrator.cancel();
		activity.finish();
	}
}
