/*
 * Handles the reply to MessageService.sendLetter without touching the database. A successful
 * status posts a ShareCancelEvent on the default EventBus and shows a confirmation toast, and
 * listeners are notified for any status.
 */
package com.iu.config;

import android.widget.Toast;

import com.ZalteZa.d.ApiCallback;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class SendLetterHandler extends ApiCallback<JSONObject>
{
	final MessageService owner;

	SendLetterHandler(MessageService owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void callback(String url, JSONObject json, AjaxStatus response)
	{
		owner.showRefusal(url, json, response);
		try
		{
			if (Status.fromJson(json.optJSONObject("status")).succeed == 1)
			{
			    de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ShareCancelEvent());
				Toast.makeText(owner.hostContext, "私信发送成功!", Toast.LENGTH_LONG).show();
			}
            owner.notifyListeners(url, json, response);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
