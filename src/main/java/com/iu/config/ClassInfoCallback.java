/*
 * Shows any refusal and stops when the reply is null; otherwise it forwards the reply to the
 * delegate's listeners. For requestType 0 with a succeed status of 1, it first posts a sticky
 * FollowStateEvent(false).
 */
package com.iu.config;

import com.iu.event.FlagEvents.FollowStateEvent;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ClassInfoCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final ClassApi delegate;
	private final int requestType;

	ClassInfoCallback(ClassApi api, int type) {
		delegate = api;
		requestType = type;
	}

	@Override
	public void callback(String url, JSONObject data, com.androidquery.callback.AjaxStatus info) {
		delegate.showRefusal(url, data, info);

		if (data == null) {
			return;
		}

		try {
			Status status = Status.fromJson(data.optJSONObject("status"));

			if (status.succeed == 1) {

				if (requestType == 0) {
					// A sticky post is kept by EventBus and also delivered to subscribers that
					// register later.
					de.greenrobot.event.EventBus.getDefault().postSticky(new FollowStateEvent(false));
				}
			}

			delegate.notifyListeners(url, data, info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
