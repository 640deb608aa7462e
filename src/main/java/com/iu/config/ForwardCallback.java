/*
 * On a succeeding status, commits an ActiveAndroid transaction, adds 1 to the Account publish
 * count, shows a long toast and posts a StateEvent for targetId. The reply reaches
 * owner.showRefusal first and owner.notifyListeners last.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ForwardCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	private final int targetId;

	ForwardCallback(MessageApi owner, int targetId)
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
			Status status = Status.fromJson(jsonObject.optJSONObject("status"));

			JSONObject dataObject = jsonObject.optJSONObject("data");

			if (status.succeed == 1)
			{
				ActiveAndroid.beginTransaction();

				try
				{
					// Success is marked before the other steps, so endTransaction still commits if
					// addPublishCount or the toast throws.
					ActiveAndroid.setTransactionSuccessful();

					Account.addPublishCount(1);

					Toast.makeText(owner.hostContext, "转发成功!", Toast.LENGTH_LONG).show();

					// The flag is true only when foward_count_increment_succeed is 1. A 0, or a
					// missing key for which optInt yields 0, gives false.
					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.StateEvent(targetId, dataObject.optInt("foward_count_increment_succeed") == 1 ? true : false));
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
