package com.iu.config;

import android.content.Intent;

import com.external.activeandroid.ActiveAndroid;
import com.iu.activity.IUMainActivity;
import com.iu.activity.IUStartActivity;
import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Label;
import com.iu.model.Session;
import com.iu.model.Status;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final AccountService owner;
	private final String key;
	private final String value;

	LoginCallback(AccountService owner_, String key_, String value_) {
		owner = owner_;
		key = key_;
		value = value_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		// This branch runs when the status code is -101, ActivityStack.find returns non-null for
		// IUStartActivity, and the current account is not a guest. It opens the main activity,
		// skips the response body and never calls owner.notifyListeners.
		if (status.getCode() == -101 && com.ZalteZa.d.ActivityStack.find(IUStartActivity.class) != null
				&& !Account.getCurrent(owner.hostContext).isGuest()) {
			Intent intent = new Intent(owner.hostContext, IUMainActivity.class);
			owner.hostContext.startActivity(intent);
			com.ZalteZa.d.ActivityStack.finish(owner.hostContext, IUStartActivity.class);
		} else
			try {
				if (Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
					// All the stored account, class, label and session work happens in one
					// transaction. The preference commit below is not undone if a later step
					// throws.
					ActiveAndroid.beginTransaction();
					try {
						JSONObject data = jo.optJSONObject("data");

						Account.replaceFromJson(data.optJSONObject("accountMesg"));
						ClassInfo.replaceFromJson(data.optJSONObject("classMesg"));
						Label.replaceAll(data.optJSONArray("labels"));
						// Key and value come from construction and are stored only after a
						// successful login.
						owner.editor.putString(ApiPaths.savedUidKey, key);
						owner.editor.putString(ApiPaths.savedUpdateKey, value);
						owner.editor.commit();

						// The session must be saved before the pending request is replayed,
						// because the replay reads it back from prefs.
						Session.saveToPrefs(owner.hostContext, data.optJSONObject("session"));

						MessageApi2 api = new MessageApi2(owner.hostContext);
						api.loadTodoList();

						// re-send the pending request with the new session
						if (pendingRequest != null) {
							// The pending request must carry a "json" argument, or toString throws
							// here. Clearing it afterwards keeps it from being replayed twice.
							Map<String, Object> args = pendingRequest.getParams();
							JSONObject js = new JSONObject(args.get("json").toString());
							js.put("session", Session.loadFromPrefs(owner.hostContext).toJson());
							args.put("json", js.toString());
							pendingRequest.params(args);
							owner.query.send(pendingRequest);
							pendingRequest = null;
						}

						ActiveAndroid.setTransactionSuccessful();
					} finally {
						ActiveAndroid.endTransaction();
					}
				}
				// This runs for both success and failure statuses, but not after the -101
				// redirect.
				owner.notifyListeners(url, jo, status);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
