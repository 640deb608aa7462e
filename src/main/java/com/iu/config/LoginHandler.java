/*
 * Processes a successful registration reply for AccountService. In one ActiveAndroid transaction
 * it replaces the stored account, class info and labels, and saves the uid and password through
 * the owner's shared editor. It also sets a flag under justRegisteredPrefix for that uid and
 * stores the returned session. Listeners are notified afterwards.
 */
package com.iu.config;

import com.ZalteZa.d.ApiCallback;
import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Label;
import com.iu.model.Session;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends ApiCallback<JSONObject>
{
	final AccountService owner;

	private final String uid;
	private final String password;

	LoginHandler(AccountService owner, String uid, String password)
	{
		super();
		this.owner = owner;
		this.uid = uid;
		this.password = password;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus response)
	{
        owner.showRefusal(url, json, response);
		// A null reply returns right after showRefusal, so listeners hear nothing about this
		// request.
		if (json == null)
		{
			return;
		}
		try
		{
			if (Status.fromJson(json.optJSONObject("status")).succeed == 1)
			{
				JSONObject jsonData = json.optJSONObject("data");
				ActiveAndroid.beginTransaction();
				try
				{
					Account.replaceFromJson(jsonData.optJSONObject("accountMesg"));
                    ClassInfo.replaceFromJson(jsonData.optJSONObject("classMesg"));
                    Label.replaceAll(jsonData.optJSONArray("labels"));
                    owner.editor.putString(ApiPaths.savedUidKey, uid);
                    owner.editor.putString(ApiPaths.savedUpdateKey, password);
                    // The key is the prefix joined with this uid, so each uid gets its own flag.
                    owner.editor.putBoolean(ApiPaths.justRegisteredPrefix + uid, true);
                    // commit writes the preferences at once and is not part of the database
                    // transaction, so these values stay even if a later step throws and the
                    // database writes are rolled back.
                    owner.editor.commit();
                    Session.saveToPrefs(owner.hostContext, jsonData.optJSONObject("session"));

					ActiveAndroid.setTransactionSuccessful();
				}
				catch (Exception e)
				{
					// Any failure here returns before notifyListeners; the finally block still
					// ends the transaction unmarked, so the database writes above are not
					// committed.
					e.printStackTrace();
					return;
				}
				finally
				{
					ActiveAndroid.endTransaction();
				}
			}
			owner.notifyListeners(url, json, response);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
