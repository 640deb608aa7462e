/*
 * On a succeeding status, shows a long toast on owner.hostContext, posts an UnreadEvent for
 * targetId and commits an ActiveAndroid transaction. owner.showRefusal sees each reply first, and
 * owner.notifyListeners follows unless a JSONException is thrown.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class UnfavoriteCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Placed as given into the UnreadEvent and never taken from the reply.
	 */
	private final int targetId;

	UnfavoriteCallback(MessageApi owner, int targetId)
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
					Toast.makeText(owner.hostContext, "已取消收藏!", Toast.LENGTH_LONG).show();

					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.UnreadEvent(targetId));

					// This comes after the toast and the post, so if either throws, endTransaction
					// closes the transaction without committing.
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
