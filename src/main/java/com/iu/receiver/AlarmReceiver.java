/*
 * Handles an alarm broadcast: reads the alarm id from the intent and looks up a to-do item with
 * that alarm id whose alarm_event column is 1. Only when such an item is found does it open the
 * alarm screen for it in a new task.
 */
package com.iu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.external.activeandroid.ActiveAndroid;
import com.external.activeandroid.query.Select;
import com.iu.activity.IUAlarmActivity;
import com.iu.model.ToDoItem;

public class AlarmReceiver extends BroadcastReceiver {
	public static String ALARM_ID_EXTRA = "ALARM_ID";
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle extras = intent.getExtras();
		int alarmId = extras.getInt(ALARM_ID_EXTRA);

		ToDoItem item = null;
		ActiveAndroid.beginTransaction();
		try {
			// executeSingle yields null when no row matches, which leaves item null and skips the
			// launch below.
			item = new Select().from(ToDoItem.class)
					.where("alarm_id = ? and alarm_event = 1", alarmId)
					.executeSingle();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		if (item != null) {
			Intent alarmActivityIntent = new Intent(this.context,
					IUAlarmActivity.class);
			alarmActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alarmActivityIntent.putExtra(IUAlarmActivity.ALARM_ID_KEY,
					item.alarmId);
			this.context.startActivity(alarmActivityIntent);
		}
	}
}
