package com.iu.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把请求结果交给 GroupManager 处理
 * 
 */
class ForwardingCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final GroupManager handler;

	ForwardingCallback(GroupManager caller) {
		handler = caller;
	}

	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {

		// Adds no handling of its own: showRefusal runs, then notifyListeners. A JSONException from it is only printed.
		handler.showRefusal(url, json, response);
		try {
			handler.notifyListeners(url, json, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
