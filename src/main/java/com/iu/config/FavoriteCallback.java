/*
 * On a succeeding status, shows a long toast on owner.hostContext, posts a SwitchEvent carrying
 * targetId on the default EventBus and commits an ActiveAndroid transaction. showRefusal sees
 * every reply first, and notifyListeners runs after the status branch unless a JSONException is
 * thrown before it.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Copied as given into the SwitchEvent and not compared with anything in the reply.
	 */
	private final int targetId;

	FavoriteCallback(MessageApi owner, int targetId)
	{
		this.owner = owner;

		this.targetId = targetId;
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
					Toast.makeText(owner.hostContext, "收藏成功!", Toast.LENGTH_LONG).show();

					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.SwitchEvent(targetId));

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
