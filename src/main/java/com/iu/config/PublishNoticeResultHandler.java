package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布班级公告后的操作
 * 
 */
class PublishNoticeResultHandler extends com.ZalteZa.d.ApiCallback<JSONObject> {
	/**
	 * Handles the response to publishing a class notice through GroupManager.
	 */
	final GroupManager handler;

	PublishNoticeResultHandler(GroupManager caller) {
		handler = caller;
	}

	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {

		// GroupManager's showRefusal runs before the status check and notifyListeners after it, whatever the status.
		handler.showRefusal(url, json, response);
		JSONObject data;
		try {
			Status status = Status.fromJson(json.optJSONObject("status"));

			// Only succeed == 1 triggers the refresh event and toast. Any other value goes
			// straight to handler.notifyListeners.
			if (status.succeed == 1) {

				ActiveAndroid.beginTransaction();
				try {
					data = json.optJSONObject("data");

					ActiveAndroid.setTransactionSuccessful();
					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.GroupRefreshEvent());
					Toast.makeText(handler.hostContext, "发布成功!", Toast.LENGTH_LONG).show();
				} finally {
					// Ending in finally closes the transaction even if posting the event or
					// showing the toast throws.
					ActiveAndroid.endTransaction();
				}
			}
			handler.notifyListeners(url, json, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
