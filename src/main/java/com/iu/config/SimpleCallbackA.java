package com.iu.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes each response to owner.showRefusal and then owner.notifyListeners, adding no handling of its own between the two
 * calls.
 */
class SimpleCallbackA extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final AccountService owner;

	SimpleCallbackA(AccountService owner_) {
		owner = owner_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			owner.notifyListeners(url, jo, status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
