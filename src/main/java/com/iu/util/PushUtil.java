package com.iu.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushUtil {

	/**
	 * Starts the push service with the application context (at main start and after boot).
	 */
	public static void startPush(Context context) {
		JPushInterface.init(context.getApplicationContext());
	}
}
