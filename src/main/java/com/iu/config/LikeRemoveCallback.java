/*
 * On a succeeding status, shows a long toast on owner.hostContext, posts a NoticeEvent for
 * targetId and commits an ActiveAndroid transaction. Each reply is seen by owner.showRefusal
 * before the status check and by owner.notifyListeners after it, barring a JSONException.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class LikeRemoveCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Used only as the NoticeEvent argument and never read from the reply.
	 */
	private final int targetId;

	LikeRemoveCallback(MessageApi owner, int targetId)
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
					Toast.makeText(owner.hostContext, "点赞-1", Toast.LENGTH_LONG).show();

					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.NoticeEvent(targetId));

					// Marked after the toast and the post, so a throw from either ends the
					// transaction without committing it.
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
