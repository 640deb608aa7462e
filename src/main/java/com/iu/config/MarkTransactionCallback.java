/*
 * Lets owner.showRefusal see each reply and marks an ActiveAndroid transaction successful when a
 * non-null reply has status.succeed 1. It then calls owner.notifyListeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class MarkTransactionCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	MarkTransactionCallback(MessageApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, AjaxStatus response)
	{
		owner.showRefusal(url, jsonObject, response);

		try
		{
			// A null jsonObject short-circuits the check before any read. The transaction is
			// skipped and the null reply is still handed to notifyListeners.
			if (jsonObject != null && Status.fromJson(jsonObject.optJSONObject("status")).succeed == 1)
			{
				ActiveAndroid.beginTransaction();

				try
				{
					ActiveAndroid.setTransactionSuccessful();
				}
				finally
				{
					ActiveAndroid.endTransaction();
				}
			}

			owner.notifyListeners(url, jsonObject, response);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
