package com.ZalteZa.core;

import android.app.Activity;

import com.ZalteZa.d.ActivityStack;

/**
 * Lifecycle hooks of the base screens: keeps the activity registry up to date.
 */
public class ActivityJumper {
	public static void onCreate(Activity activity) {
		ActivityStack.activities.add(activity);
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
		// The screen in front comes first in the registry.
		ActivityStack.activities.remove(activity);
		ActivityStack.activities.add(0, activity);
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		ActivityStack.activities.remove(activity);
	}
}
