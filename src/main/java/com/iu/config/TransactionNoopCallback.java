/*
 * Shows each reply to owner.showRefusal, opens and commits an ActiveAndroid transaction when
 * status.succeed is 1, and then notifies the owner's listeners with the same arguments.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class TransactionNoopCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	TransactionNoopCallback(MessageApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, AjaxStatus response)
	{
		owner.showRefusal(url, jsonObject, response);

		try
		{
			// Only the exact value 1 counts as success; 0, 2 or -1 all skip the transaction.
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
			e.printStackTrace();
		}
	}
}
