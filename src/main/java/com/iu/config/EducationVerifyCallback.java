/*
 * Handles the reply to an education-system verification request sent by AccountService. The reply
 * goes to owner.showRefusal first. On success, the account and class records are replaced from
 * data.accountMesg and data.classMesg inside one ActiveAndroid transaction, and a toast is shown.
 * owner.notifyListeners then receives the raw reply, and a JSONException on this path is printed
 * and swallowed.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class EducationVerifyCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final AccountService owner;

	EducationVerifyCallback(AccountService owner_) {
		owner = owner_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		try {
			// Only a status with succeed equal to 1 replaces the stored account and class info;
			// any other value goes straight to owner.notifyListeners.
			if (Status.fromJson(jo.optJSONObject("status")).succeed == 1) {
				ActiveAndroid.beginTransaction();
				try {
					JSONObject data = jo.optJSONObject("data");

					// Both replacements share one transaction, so if either throws, nothing from
					// this reply is committed.
					Account.replaceFromJson(data.optJSONObject("accountMesg"));
					ClassInfo.replaceFromJson(data.optJSONObject("classMesg"));

					Toast.makeText(owner.hostContext, "教务验证成功!", Toast.LENGTH_LONG).show();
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
