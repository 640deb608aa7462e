package com.iu.config;

import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi owner;

	ResponseCallback(MessageApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, com.androidquery.callback.AjaxStatus response) {
		owner.showRefusal(url, jsonObject, response);
		try {
			// Success and failure both fall through to owner.notifyListeners; only a JSONException while reading
			// the status skips it.
			Status status = Status.fromJson(jsonObject.optJSONObject("status"));
			if(status.succeed == 1) {
			}
			owner.notifyListeners(url, jsonObject, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
