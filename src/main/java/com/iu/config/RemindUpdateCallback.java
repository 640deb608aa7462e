/*
 * Handles the reply to a remind-time change. Without reading the reply status, it posts a
 * PositionEvent with the message id and asks the owner to reload the to-do list. It then forwards
 * the reply to owner.notifyListeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.EventMessages;

import org.json.JSONException;
import org.json.JSONObject;

class RemindUpdateCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi2 owner;
	/**
	 * The message id given to updateRemindTime, carried in the PositionEvent.
	 */
	private final int id;

	RemindUpdateCallback(MessageApi2 owner_, int id_) {
		owner = owner_;
		id = id_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			ActiveAndroid.beginTransaction();
			try {
				de.greenrobot.event.EventBus.getDefault().post(new EventMessages.PositionEvent(id));

				owner.loadTodoList();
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
