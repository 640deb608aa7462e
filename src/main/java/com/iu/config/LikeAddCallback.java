/*
 * On a succeeding status, shows a long toast on owner.hostContext, posts a VoteEvent for targetId
 * on the default EventBus and commits an ActiveAndroid transaction. owner.showRefusal gets every
 * reply first, and owner.notifyListeners follows unless a JSONException is thrown.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class LikeAddCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Handed straight to the VoteEvent; the reply itself carries no id that is read here.
	 */
	private final int targetId;

	LikeAddCallback(MessageApi owner, int targetId)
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
					Toast.makeText(owner.hostContext, "点赞+1", Toast.LENGTH_LONG).show();

					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.VoteEvent(targetId));

					// This comes after the toast and the post, so a throw from either leaves the
					// transaction uncommitted.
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
