/*
 * Handles the reply to a disband-class request, first showing any refusal. A succeed status of 1
 * sets the current account's classId to 0 and saves it inside a database transaction, posts
 * SyncEvent and LogoutEvent, and shows a confirmation toast. The delegate's listeners are notified
 * for every reply whose status parses.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.LogoutEvent;
import com.iu.event.EventMessages.SyncEvent;
import com.iu.model.Account;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class DisbandClassCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final ClassApi delegate;

	DisbandClassCallback(ClassApi api) {
		delegate = api;
	}

	@Override
	public void callback(String url, JSONObject data, com.androidquery.callback.AjaxStatus info) {
		delegate.showRefusal(url, data, info);

		try {
			Status status = Status.fromJson(data.optJSONObject("status"));

			if (status.succeed == 1) {
				ActiveAndroid.beginTransaction();

				try {
					JSONObject accountMesg = data.optJSONObject("data");
					Account account = Account.getCurrent(delegate.context);
					account.classId = 0;
					account.save();

					de.greenrobot.event.EventBus.getDefault().post(new SyncEvent());
					de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent());
					Toast.makeText(delegate.context, "已解散班级!", Toast.LENGTH_LONG).show();

					ActiveAndroid.setTransactionSuccessful();
				} finally {
					// Runs even if a step above throws; unless setTransactionSuccessful has run,
					// the transaction is not committed.
					ActiveAndroid.endTransaction();
				}
			}

			delegate.notifyListeners(url, data, info);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
