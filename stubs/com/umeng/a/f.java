// A plain stand-in for the usage-statistics service the app reports to (an outside service with no
// served library): every call is accepted and nothing is recorded or sent.
package com.umeng.a;

import android.content.Context;

public class f {
	/** A page (screen) starts. */
	public static void a(String page) {
	}

	/** A page (screen) ends. */
	public static void b(String page) {
	}

	/** The activity or fragment activity pauses. */
	public static void a(Context context) {
	}

	/** The activity or fragment activity resumes. */
	public static void b(Context context) {
	}

	/** Refreshes the service's online settings. */
	public static void d(Context context) {
	}

	/** Debug logging on or off. */
	public static void e(boolean enabled) {
	}

	/** How long, in ms, the app may stay in the background and still count as one session. */
	public static void a(long millis) {
	}

	/** Automatic activity duration tracking on or off. */
	public static void d(boolean enabled) {
	}
}
