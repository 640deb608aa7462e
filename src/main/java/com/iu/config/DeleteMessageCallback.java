package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteMessageCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi2 owner;
	private final int id;

	DeleteMessageCallback(MessageApi2 owner_, int id_) {
		owner = owner_;
		id = id_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			if (jo != null && Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
			ActiveAndroid.beginTransaction();
			try {
				// This runs only on a successful reply status, so the ReplyEvent, the reload and the
				// success toast are skipped on a failed status.
				de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ReplyEvent(id));

				owner.loadTodoList();
				ActiveAndroid.setTransactionSuccessful();
				Toast.makeText(owner.hostContext, "删除成功!", Toast.LENGTH_LONG).show();
			} finally {
				ActiveAndroid.endTransaction();
			}
			}
			owner.notifyListeners(url, jo, status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
