package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.external.activeandroid.query.Delete;
import com.iu.model.ToDoItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class TodoListSyncCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi2 owner;
	/**
	 * The page number passed to loadMessages; only page 1 rewrites the local rows.
	 */
	private final int id;

	TodoListSyncCallback(MessageApi2 owner_, int id_) {
		owner = owner_;
		id = id_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			ActiveAndroid.beginTransaction();
			try {
				JSONObject data = jo.optJSONObject("data");

				if (id == 1 && data != null) {
					// The delete and the saves share one transaction, so if parsing or a save
					// throws, the old rows stay in place.
					new Delete().from(ToDoItem.class).where("uid = ?", owner.user.uid).execute();
					ArrayList<ToDoItem> todo_list = ToDoItem.fromJsonArray(data.optJSONArray("to_do_list"), false);

					for (ToDoItem item : todo_list)
						item.save();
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
