/*
 * On a succeeding status, shows a long toast on owner.hostContext, posts a ScoreEvent for targetId
 * and commits an ActiveAndroid transaction. All replies pass through owner.showRefusal first and,
 * barring a JSONException, through owner.notifyListeners after.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages.ScoreEvent;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class JoinQueueCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Sent as given in the ScoreEvent; the reply body is not consulted for it.
	 */
	private final int targetId;

	JoinQueueCallback(MessageApi owner, int targetId)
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
			// Any succeed value other than 1, such as 0, skips both the toast and the event.
			if (Status.fromJson(jsonObject.optJSONObject("status")).succeed == 1)
			{
				ActiveAndroid.beginTransaction();

				try
				{
					Toast.makeText(owner.hostContext, "已加入参加者行列!", Toast.LENGTH_LONG).show();

					de.greenrobot.event.EventBus.getDefault().post(new ScoreEvent(targetId));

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
