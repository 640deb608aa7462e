package com.iu.config;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a recruitment sign-up: on succeed == 1 it shows a toast; a refusal shows
 * the server's message through the common pre-handling.
 */
class SignUpCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	SignUpCallback(MessageApi owner)
	{
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, AjaxStatus response)
	{
		owner.showRefusal(url, jsonObject, response);

		if (jsonObject == null)
		{
			return;
		}

		try
		{
			if (Status.fromJson(jsonObject.optJSONObject("status")).succeed == 1)
			{
				Toast.makeText(owner.hostContext, "报名成功!", Toast.LENGTH_LONG).show();
			}

			owner.notifyListeners(url, jsonObject, response);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
