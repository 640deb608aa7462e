/*
 * Handles the reply to a change of one profile field. On success the new value is written into the
 * matching field of owner.userManager. The account record is then rebuilt from that object's JSON
 * inside a transaction, a toast is shown and a SyncEvent is posted. owner.notifyListeners follows
 * whenever no JSONException occurs.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final AccountService owner;
	/**
	 * Only nickname, realname, spn, lpn and sex are applied; any other key leaves userManager
	 * unchanged, yet the record is still rewritten and the toast shown.
	 */
	private final String key;
	private final String value;

	ProfileUpdateCallback(AccountService owner_, String key_, String value_) {
		owner = owner_;
		key = key_;
		value = value_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			if (Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
				// For "sex" the value must be a decimal string such as "1"; new Integer throws
				// NumberFormatException otherwise, and the catch below handles only JSONException.
				if ("nickname".equals(key))
					owner.userManager.nickname = value;
				else if ("realname".equals(key))
					owner.userManager.realname = value;
				else if ("spn".equals(key))
					owner.userManager.spn = value;
				else if ("lpn".equals(key))
					owner.userManager.lpn = value;
				else if ("sex".equals(key))
					owner.userManager.sex = new Integer(value);

				// The field is set before the transaction opens, so the in-memory account keeps
				// the new value even if the save fails.
				ActiveAndroid.beginTransaction();
				try {
					Account.replaceFromJson(owner.userManager.toJson());

					Toast.makeText(owner.hostContext, "修改成功!", Toast.LENGTH_LONG).show();
					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.SyncEvent());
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
