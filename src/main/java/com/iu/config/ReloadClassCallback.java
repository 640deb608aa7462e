/*
 * Reloads class data from a reply after showing any refusal. When the status succeeds, one
 * database transaction overwrites the stored Account from "accountMesg" and ClassInfo from
 * "classMesg". It then posts LogoutEvent and closes IUGetRelevantClassActivity and
 * IUNoClassActivity via ActivityStack. Listeners on the delegate are notified afterwards, also for
 * failed statuses.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.activity.IUGetRelevantClassActivity;
import com.iu.activity.IUNoClassActivity;
import com.iu.event.LogoutEvent;
import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ReloadClassCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final ClassApi delegate;

	ReloadClassCallback(ClassApi api) {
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
					JSONObject response = data.optJSONObject("data");
					Account.replaceFromJson(response.optJSONObject("accountMesg"));
					ClassInfo.replaceFromJson(response.optJSONObject("classMesg"));

					com.ZalteZa.d.ActivityStack.finish(delegate.context, IUGetRelevantClassActivity.class);
					de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent());
					com.ZalteZa.d.ActivityStack.finish(delegate.context, IUGetRelevantClassActivity.class);
					com.ZalteZa.d.ActivityStack.finish(delegate.context, IUNoClassActivity.class);
					// Only reached when every step above ran; a throw skips it, and the finally
					// block then ends the transaction without committing.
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
