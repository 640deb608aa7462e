/*
 * Shows any refusal for the reply and forwards the reply to the delegate's listeners whatever its
 * status. When the succeed status is 1, it first begins an ActiveAndroid transaction and marks it
 * successful before ending it. A JSONException while parsing the status is printed, and the
 * listener call is skipped.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleTransactionCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final ClassApi delegate;

	SimpleTransactionCallback(ClassApi api) {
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
