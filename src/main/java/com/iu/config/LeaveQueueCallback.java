/*
 * On a succeeding status, shows a long toast on owner.hostContext, posts a CommentEvent carrying
 * targetId and commits an ActiveAndroid transaction. The reply first goes to owner.showRefusal
 * and, unless a JSONException is thrown, then to owner.notifyListeners.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages.CommentEvent;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveQueueCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Placed unchanged into the CommentEvent; nothing in the reply overrides it.
	 */
	private final int targetId;

	LeaveQueueCallback(MessageApi owner, int targetId)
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
			// With succeed 0 neither the toast nor the event happens, but notifyListeners below
			// still runs.
			if (Status.fromJson(jsonObject.optJSONObject("status")).succeed == 1)
			{
				ActiveAndroid.beginTransaction();

				try
				{
					Toast.makeText(owner.hostContext, "已退出参加者行列!", Toast.LENGTH_LONG).show();

					de.greenrobot.event.EventBus.getDefault().post(new CommentEvent(targetId));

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
