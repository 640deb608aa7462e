/*
 * Handles a JSON reply for the owning MessageApi. It passes the reply to showRefusal, opens an
 * ActiveAndroid transaction and marks it successful when status.succeed is 1, then forwards the
 * reply to the owner's listeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class AckTransactionCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	AckTransactionCallback(MessageApi owner)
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

			// This call sits outside the if, so listeners also get replies whose succeed is not 1.
			// A JSONException thrown earlier in the try block skips it.
			owner.notifyListeners(url, jsonObject, response);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
