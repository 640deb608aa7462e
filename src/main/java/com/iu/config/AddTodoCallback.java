package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class AddTodoCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi2 owner;
	/**
	 * The message id given to addToDoList, carried into the MemberCountEvent.
	 */
	private final int id;

	AddTodoCallback(MessageApi2 owner_, int id_) {
		owner = owner_;
		id = id_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			// The null test short-circuits, so a missing reply never reaches Status.fromJson and
			// goes straight to notifyListeners.
			if (jo != null && Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
			ActiveAndroid.beginTransaction();
			try {
				jo.optJSONObject("data");
				// Only a successful reply status posts the MemberCountEvent, reloads and shows
				// the toast.
				de.greenrobot.event.EventBus.getDefault().post(new EventMessages.MemberCountEvent(id));

				owner.loadTodoList();
				Toast.makeText(owner.hostContext, "已添加进ToDoList", Toast.LENGTH_LONG).show();
				// Success is marked only after the earlier steps return normally; if one throws,
				// endTransaction in the finally block ends the transaction without committing.
				ActiveAndroid.setTransactionSuccessful();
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
