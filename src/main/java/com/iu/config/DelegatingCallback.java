package com.iu.config;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No status check is made here. Every response reaches owner.showRefusal, then owner.notifyListeners.
 */
class DelegatingCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final ClassApi owner;

	DelegatingCallback(ClassApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, AjaxStatus response)
	{
		owner.showRefusal(url, jsonObject, response);

		try
		{
			owner.notifyListeners(url, jsonObject, response);
		}
		catch (JSONException e)
		{
			// A JSONException from owner.notifyListeners is only logged.
			e.printStackTrace();
		}
	}
}
