package com.iu.config;

import com.iu.event.FlagEvents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求完成后，mode 为 0 时发出状态事件
 * 
 */
class ClassStatusCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final GroupManager handler;
	
	private final int messageId;
	private final int mode;

	ClassStatusCallback(GroupManager caller, int mode, int messageId) {
		handler = caller;
		this.mode = mode;
		this.messageId = messageId;
	}

	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {

		handler.showRefusal(url, json, response);
		try {
			handler.notifyListeners(url, json, response);
			// Only mode 0 posts ToggleStateEvent(messageId, false), and only after handler.notifyListeners
			// returns without throwing. Other modes just forward.
			if (mode == 0) {
				de.greenrobot.event.EventBus.getDefault().post(new FlagEvents.ToggleStateEvent(messageId, false));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
