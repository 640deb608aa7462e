// Part of a plain stand-in for the SMS verification service (an outside service with no served
// library): looks up the app's resources by name.
package cn.smssdk.framework.utils;

import android.content.Context;

public class R {
	/** The id of the app's string resource with that name, or 0 when there is none. */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
