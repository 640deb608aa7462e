package com.iu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file "userInfo": saved uid, session, paging cursors and flags.
 */
public class PrefsUtil {

	public static final String PREFS_NAME = "userInfo";

	public static SharedPreferences getUserPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
