/*
 * On receipt, restores saved to-do alarms inside a database transaction, then starts push
 * messaging and this app's network state service.
 */
package com.iu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.ToDoItem;
import com.iu.util.PushUtil;

/**
 * Restore alarms from database when phone is booted
 */
public class BootReceiver extends BroadcastReceiver {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		rescheduleAlarms(context, intent);
		
		// 启动消息推送
		PushUtil.startPush(context);
		
		// 启动后台启动与网络状态监听服务
		context.startService(new Intent("com.ZalteZa.NetworkState.Service").setPackage(context.getPackageName()));
	}
	
	private void rescheduleAlarms(Context context, Intent intent) {
		
		// setTransactionSuccessful is reached only if restoreAlarms returns normally; if it
		// throws, endTransaction in finally runs without it and nothing is committed.
		ActiveAndroid.beginTransaction();
		try {
			ToDoItem.restoreAlarms(context);
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

}
