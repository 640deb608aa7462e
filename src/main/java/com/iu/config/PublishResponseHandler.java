/*
 * Handles a publish reply from MessageApi. On success it adds one to the account's publish count
 * in a transaction, posts RecommendRefreshEvent, shows a toast and brings IUMyPublishActivity
 * forward. Listeners are notified afterwards whatever the status.
 */
package com.iu.config;

import android.content.Intent;
import android.widget.Toast;

import com.ZalteZa.d.ApiCallback;
import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.activity.IUMyPublishActivity;
import com.iu.event.RecommendRefreshEvent;
import com.iu.model.Account;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class PublishResponseHandler extends ApiCallback<JSONObject>
{
	final MessageApi owner;

	PublishResponseHandler(MessageApi owner)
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
				ActiveAndroid.beginTransaction();
				try
				{
                    Account.addPublishCount(1);
					// The transaction is marked successful before the event, toast and activity
					// start, so the count increment is committed in finally even if one of those
					// later steps throws.
					ActiveAndroid.setTransactionSuccessful();
                    de.greenrobot.event.EventBus.getDefault().post(new RecommendRefreshEvent());
                    Toast.makeText(owner.hostContext, "发布成功!", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(owner.hostContext, IUMyPublishActivity.class);
					// REORDER_TO_FRONT brings an existing IUMyPublishActivity in the task forward
					// instead of stacking a new one.
					i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					owner.hostContext.startActivity(i);
				}
				finally
				{
					ActiveAndroid.endTransaction();
				}
			}
            owner.notifyListeners(url, json, response);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
