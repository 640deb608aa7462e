package com.iu.config;

import com.external.activeandroid.ActiveAndroid;

import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class UserCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi owner;

	UserCallback(MessageApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, com.androidquery.callback.AjaxStatus response) {
		// owner.showRefusal runs outside the try, so an exception thrown there also skips owner.notifyListeners.
		owner.showRefusal(url, jsonObject, response);
		try {
			Status status = Status.fromJson(jsonObject.optJSONObject("status"));
			if(status.succeed == 1) {
				ActiveAndroid.beginTransaction();
				try
				{
					ActiveAndroid.setTransactionSuccessful();
				}
				finally
				{
					ActiveAndroid.endTransaction();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// the response is always handed on, even when the status could not be read
			try {
				// owner.notifyListeners can throw JSONException itself, so it needs its own catch; otherwise
				// that failure would escape the finally block.
				owner.notifyListeners(url, jsonObject, response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
