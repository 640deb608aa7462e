package com.iu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.iu.config.ApiPaths;

/**
 * The installed version, and the versionCode last stored in the user prefs under
 * ApiPaths.lastVersionKey.
 */
public class VersionUtil {

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * True when the stored versionCode differs from the installed one (also when none is stored
	 * yet). The installed versionCode is stored, so the next call gives false.
	 */
	public static boolean isVersionChanged(Context context) {
		int stored = PrefsUtil.getUserPrefs(context).getInt(ApiPaths.lastVersionKey, -1);
		boolean changed = stored != getVersionCode(context);
		saveVersion(context);
		return changed;
	}

	public static void saveVersion(Context context) {
		PrefsUtil.getUserPrefs(context).edit().putInt(ApiPaths.lastVersionKey, getVersionCode(context)).commit();
	}

	private static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
