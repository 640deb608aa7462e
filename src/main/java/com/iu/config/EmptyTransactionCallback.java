/*
 * Passes each reply to owner.showRefusal and commits an ActiveAndroid transaction only when
 * status.succeed is 1. It forwards the reply to owner.notifyListeners from a finally block.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class EmptyTransactionCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	EmptyTransactionCallback(MessageApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, AjaxStatus response)
	{
		owner.showRefusal(url, jsonObject, response);

		try
		{
			if (Status.fromJson(jsonObject.optJSONObject("status")).succeed != 1)
			{
				// Returning here still runs the finally block below, so a succeed of 0 reaches the
				// listeners without a transaction being opened.
				return;
			}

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
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// the response is always forwarded exactly once, whatever the status
			try
			{
				owner.notifyListeners(url, jsonObject, response);
			}
			catch (JSONException e)
			{
				// A JSONException from notifyListeners is printed here rather than escaping
				// callback.
				e.printStackTrace();
			}
		}
	}

}
