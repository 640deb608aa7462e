// A plain stand-in for the push service (an outside service with no served library). Nothing
// connects anywhere: a push reaches the app as a broadcast with one of the ACTION_* actions below
// and the EXTRA_* keys (tests and tools send it), which the app's receiver handles.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	/** Title of a custom message. */
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	/** Body of a custom message. */
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	/** JSON text the sender attaches to a message or notification. */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	/** Title of a notification. */
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	/** Text of a notification. */
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
