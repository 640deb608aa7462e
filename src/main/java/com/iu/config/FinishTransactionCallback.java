/*
 * Forwards every JSON reply to owner.showRefusal and marks an ActiveAndroid transaction successful
 * when status.succeed is 1. Then, unless a JSONException is thrown first, it calls
 * owner.notifyListeners for any succeed value.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class FinishTransactionCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	FinishTransactionCallback(MessageApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, AjaxStatus response)
	{
		owner.showRefusal(url, jsonObject, response);

		try
		{
			if (Status.fromJson(jsonObject.optJSONObject("status")).succeed == 1)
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
			// Only printed, so the caller of callback sees no exception.
			e.printStackTrace();
		}
	}
}
