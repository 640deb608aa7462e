package com.iu.config;

import android.widget.Toast;

import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入群组后的操作
 * 
 */
class JoinGroupCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final GroupManager handler;
	
	private final int groupId;

	JoinGroupCallback(GroupManager caller, int classId) {
		handler = caller;
		groupId = classId;
	}

	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {

		handler.showRefusal(url, json, response);
		try {
			Status status = Status.fromJson(json.optJSONObject("status"));

			// Only on succeed == 1 does it welcome the user, refetch the group list and post
			// TabEvent with the joined group's id. handler.notifyListeners runs in every case.
			if (status.succeed == 1) {

				Toast.makeText(handler.hostContext, "欢迎加入群组!", Toast.LENGTH_LONG).show();
				handler.fetchGroupList();
				de.greenrobot.event.EventBus.getDefault().post(new EventMessages.TabEvent(groupId));
			}
			handler.notifyListeners(url, json, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
