/*
 * Holds only its AccountService owner and keeps no state of its own; a JSONException thrown by
 * notifyListeners is printed and swallowed rather than passed on.
 */
package com.iu.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same forwarding as SimpleCallbackA: owner.showRefusal first, then owner.notifyListeners, nothing else.
 */
class SimpleCallbackB extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final AccountService owner;

	SimpleCallbackB(AccountService owner_) {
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
