// A plain stand-in for the app-update service (an outside service with no served library). There
// is no update server, so every check answers "no update" (status 1) to the listener at once; no
// network is used.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	/** The listener told the result of later checks; null removes it. */
	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(STATUS_NO_UPDATE, null);
		}
	}

	/** Would offer the update described by the response; this stand-in never reports one. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
