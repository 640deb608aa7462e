/*
 * Handles the server's reply to a class request. It first shows any refusal. On a succeed status
 * of 1, it sets the current account's classId to 0 and saves it inside a database transaction,
 * then posts SyncEvent and LogoutEvent. The delegate's listeners get the reply whatever its
 * status.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.LogoutEvent;
import com.iu.event.EventMessages.SyncEvent;
import com.iu.model.Account;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class AccountSaveCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final ClassApi delegate;

	AccountSaveCallback(ClassApi api) {
		delegate = api;
	}

	@Override
	public void callback(String url, JSONObject data, com.androidquery.callback.AjaxStatus info) {
		delegate.showRefusal(url, data, info);

		try {
			Status status = Status.fromJson(data.optJSONObject("status"));

			if (status.succeed == 1) {
				// The finally block ends the transaction even if a step throws. The transaction is
				// committed only when setTransactionSuccessful is reached.
				ActiveAndroid.beginTransaction();

				try {
					JSONObject accountMesg = data.optJSONObject("data");
					Account account = Account.getCurrent(delegate.context);
					account.classId = 0;
					account.save();

					de.greenrobot.event.EventBus.getDefault().post(new SyncEvent());
					de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent());

					ActiveAndroid.setTransactionSuccessful();
				} finally {
					ActiveAndroid.endTransaction();
				}
			}

			delegate.notifyListeners(url, data, info);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
