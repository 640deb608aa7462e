/*
 * On a succeeding status, posts a PageEvent built from the groupId and index given at
 * construction, shows a long toast on owner.hostContext and commits an ActiveAndroid transaction.
 * Every reply goes first to owner.showRefusal and, unless an exception interrupts, last to
 * owner.notifyListeners.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages.PageEvent;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback2 extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * Passed unchanged, together with index, into the PageEvent. Neither value is read from the
	 * reply.
	 */
	private final int groupId;

	private final int index;

	DeleteCallback2(MessageApi owner, int groupId, int index)
	{
		this.owner = owner;

		this.groupId = groupId;

		this.index = index;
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
					JSONObject dataObject = jsonObject.optJSONObject("data");

					// This is sent before the toast and only on succeed == 1. A JSONException
					// before here skips both the event and owner.notifyListeners.
					de.greenrobot.event.EventBus.getDefault().post(new PageEvent(groupId, index));

					Toast.makeText(owner.hostContext, "删除成功!", Toast.LENGTH_LONG).show();

					// This comes after the post and the toast, so a throw from either leaves the
					// transaction unmarked when endTransaction runs.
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
