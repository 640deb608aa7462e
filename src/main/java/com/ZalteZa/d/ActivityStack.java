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
	public static final List<Activity> c = new ArrayList<Activity>();
	private static final List<Fragment> fragments = new ArrayList<Fragment>();

	/** The live instance of the given screen class, or null. */
	public static Activity a(Class<?> cls) {
		for (Activity activity : c) {
			if (activity.getClass() == cls) {
				return activity;
			}
		}
		return null;
	}

	/** Finishes every live instance of the given screen class. */
	public static void b(Context context, Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(c)) {
			if (activity.getClass() == cls) {
				activity.finish();
			}
		}
	}

	/** Finishes every live screen. */
	public static void a() {
		for (Activity activity : new ArrayList<Activity>(c)) {
			activity.finish();
		}
	}

	public static void a(Fragment fragment) {
		fragments.add(fragment);
	}

	public static void b(Fragment fragment) {
		fragments.remove(fragment);
	}
}
