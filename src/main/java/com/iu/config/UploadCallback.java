package com.iu.config;

import android.widget.Toast;

import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final ClassApi owner;
	private final int messageId;

	UploadCallback(ClassApi owner_, int messageId_) {
		owner = owner_;
		messageId = messageId_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			// On success, this posts a GradeEvent carrying the message id given at construction
			// and then shows the toast. A failed status posts nothing, but owner.notifyListeners still runs.
			if (Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
				de.greenrobot.event.EventBus.getDefault().post(new EventMessages.GradeEvent(messageId));
				Toast.makeText(owner.context, "上传成功!", Toast.LENGTH_LONG).show();
			}
			owner.notifyListeners(url, jo, status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
