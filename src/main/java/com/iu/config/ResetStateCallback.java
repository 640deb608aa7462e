/*
 * On a succeeding status with targetId 0, posts a sticky NetworkStateEvent(false) on the default
 * EventBus inside an ActiveAndroid transaction. The owner's showRefusal sees the reply before this
 * and its notifyListeners sees it after.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.FlagEvents.NetworkStateEvent;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ResetStateCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	private final int targetId;

	ResetStateCallback(MessageApi owner, int targetId)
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
					// postSticky keeps the event for subscribers that register later. With
					// targetId 5, for example, nothing is posted but the transaction still
					// commits.
					if (targetId == 0)
					{
						de.greenrobot.event.EventBus.getDefault().postSticky(new NetworkStateEvent(false));
					}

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
