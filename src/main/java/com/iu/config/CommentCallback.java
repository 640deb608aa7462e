/*
 * On a succeeding status, turns data.comment into an IUComment and posts it as a MessageEvent on
 * the default EventBus. It then shows a long toast on owner.hostContext, all inside an
 * ActiveAndroid transaction. Every reply first reaches owner.showRefusal and, unless an exception
 * intervenes, ends at owner.notifyListeners.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages.MessageEvent;
import com.iu.model.IUComment;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	CommentCallback(MessageApi owner)
	{
		this.owner = owner;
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

					IUComment comment = IUComment.fromJson(dataObject.optJSONObject("comment"));

					de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(comment));

					Toast.makeText(owner.hostContext, "评论成功!", Toast.LENGTH_LONG).show();

					// Success is marked last, so a throw from parsing, posting or the toast makes
					// endTransaction close the transaction without committing. A JSONException
					// then also skips notifyListeners.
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
