package com.iu.config;

import android.content.Intent;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.ToDoItem;
import com.iu.widget.ToDoListWidget;

import org.json.JSONException;
import org.json.JSONObject;

class TodoListRefreshCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi2 owner;

	TodoListRefreshCallback(MessageApi2 owner_) {
		owner = owner_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			ActiveAndroid.beginTransaction();
			try {
				JSONObject data = jo.optJSONObject("data");
				if (data != null) {
				ToDoItem.replaceForUid(owner.hostContext, owner.user.uid, data.optJSONArray("to_do_list"));

				// The broadcast is sent after the rows are replaced but before endTransaction
				// commits them.
				Intent i = new Intent(owner.hostContext, ToDoListWidget.class);
				owner.hostContext.sendBroadcast(i);
				}
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
			owner.notifyListeners(url, jo, status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
