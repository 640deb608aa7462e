/*
 * On a succeeding status with an empty sourceType, deletes the AboutMeMessage rows stored under
 * localUid and saves those parsed from data.comment_or_quote, both in one ActiveAndroid
 * transaction. Other sourceType values change no rows. The reply then goes to
 * owner.notifyListeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.external.activeandroid.query.Delete;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.AboutMeMessage;
import com.iu.model.AboutMeMessage;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback extends com.ZalteZa.d.ApiCallback<JSONObject>
{
	final MessageApi owner;

	/**
	 * This is read with equals once a reply succeeds, so it must not be null.
	 */
	private final String sourceType;

	private final String localUid;

	CommentListCallback(MessageApi owner, String sourceType, String localUid)
	{
		this.owner = owner;

		this.sourceType = sourceType;

		this.localUid = localUid;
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

					// on a first page load, replace the records cached for this user
					if (sourceType.equals(""))
					{
						new Delete().from(AboutMeMessage.class).where("local_uid = ?", localUid).execute();

						for (AboutMeMessage message : AboutMeMessage.listFromJson(localUid, dataObject.optJSONArray("comment_or_quote")))
						{
							message.save();
						}
					}

					// This runs only after every save. If parsing or any save throws,
					// endTransaction rolls back the delete as well and the earlier rows stay.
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
