// Part of a plain stand-in for the app-update service (an outside service with no served library):
// told the result of an update check. Status 0 = an update exists, 1 = no update, 2 = no wifi,
// 3 = timed out (the app's listener handles these four).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
