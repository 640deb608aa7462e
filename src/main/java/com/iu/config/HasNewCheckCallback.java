/*
 * Passes the reply to owner.showRefusal and reads data.hasNew inside an ActiveAndroid transaction
 * when status.succeed is 1. It then hands the reply to owner.notifyListeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class HasNewCheckCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	HasNewCheckCallback(MessageApi owner)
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
					JSONObject dataObject= jsonObject.optJSONObject("data");

					// optInt returns 0 when hasNew is absent or not numeric. A missing data object
					// makes this line throw NullPointerException, which the JSONException catch
					// does not handle.
					int hasNew= dataObject.optInt("hasNew");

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
