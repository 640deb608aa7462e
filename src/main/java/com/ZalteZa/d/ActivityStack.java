package com.ZalteZa.d;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the live screens, the one in front first, and of the live fragments.
 */
public class ActivityStack {
	public static final List<Activity> activities = new ArrayList<Activity>();
	private static final List<Fragment> fragments = new ArrayList<Fragment>();

	/** The live instance of the given screen class, or null. */
	public static Activity find(Class<?> cls) {
		for (Activity activity : activities) {
			if (activity.getClass() == cls) {
				return activity;
			}
		}
		return null;
	}

	/** Finishes every live instance of the given screen class. */
	public static void finish(Context context, Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass() == cls) {
				activity.finish();
			}
		}
	}

	/** Finishes every live screen. */
	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	public static void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	public static void removeFragment(Fragment fragment) {
		fragments.remove(fragment);
	}
}
