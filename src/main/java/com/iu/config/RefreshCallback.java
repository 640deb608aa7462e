package com.iu.config;

import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成功后刷新群组列表
 * 
 */
class RefreshCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final GroupManager handler;

	RefreshCallback(GroupManager caller) {
		handler = caller;
	}

	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {

		handler.showRefusal(url, json, response);
		try {
			Status status = Status.fromJson(json.optJSONObject("status"));

			// The group list is refetched only when succeed == 1. handler.notifyListeners is always called
			// afterwards, after any refetch has been started.
			if (status.succeed == 1) {

				handler.fetchGroupList();
			}
			handler.notifyListeners(url, json, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
