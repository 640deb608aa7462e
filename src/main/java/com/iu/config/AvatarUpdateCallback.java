/*
 * Handles the reply to an avatar change made through AccountService. On a success status it copies
 * data.icon into the owner's userManager account, saves it inside an ActiveAndroid transaction,
 * posts a SyncEvent and shows a toast. owner.notifyListeners runs afterwards whatever the status
 * was.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUpdateCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final AccountService owner;

	AvatarUpdateCallback(AccountService owner_) {
		owner = owner_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			if (Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
				ActiveAndroid.beginTransaction();
				try {
					JSONObject data = jo.optJSONObject("data");
					// optString returns an empty string when "icon" is absent, so in that case the
					// saved icon becomes empty.
					owner.userManager.icon = data.optString("icon");
					owner.userManager.save();
					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.SyncEvent());

					Toast.makeText(owner.hostContext, "头像修改成功!", Toast.LENGTH_LONG).show();
					// The transaction is marked successful last, so the save commits only if the
					// post and the toast did not throw first.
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
