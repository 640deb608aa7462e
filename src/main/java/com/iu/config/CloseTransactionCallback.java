/*
 * Receives the JSON reply of a MessageApi request and lets owner.showRefusal see it first. It
 * begins, marks successful and ends an ActiveAndroid transaction only when status.succeed equals
 * 1, then calls owner.notifyListeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class CloseTransactionCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	CloseTransactionCallback(MessageApi owner)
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
			// A JSONException from anywhere in the try block is only printed, and the caller of
			// callback sees nothing.
			e.printStackTrace();
		}
	}
}
