/*
 * On a succeeding status, shows a long toast on owner.hostContext inside an ActiveAndroid
 * transaction. Every reply first reaches owner.showRefusal and then, unless an exception is
 * thrown, owner.notifyListeners.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ReportCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	ReportCallback(MessageApi owner)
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
					Toast.makeText(owner.hostContext, "举报成功!", Toast.LENGTH_LONG).show();

					// This comes after the toast, so an exception from Toast.makeText leaves the
					// transaction unmarked when it ends.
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
