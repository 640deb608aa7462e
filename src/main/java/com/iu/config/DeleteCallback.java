/*
 * Handles the reply to a message deletion: after owner.showRefusal, a succeed status of 1 lowers
 * the publish count by one in an ActiveAndroid transaction and posts an event carrying the message
 * id, and the owner's listeners are then notified.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;

import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final MessageApi owner;
	private final int messageId;

	DeleteCallback(MessageApi owner, int messageId) {
		super();
		this.owner = owner;
		this.messageId = messageId;
	}

	@Override
	public void callback(String url, JSONObject jsonObject, com.androidquery.callback.AjaxStatus response) {
		owner.showRefusal(url, jsonObject, response);
		try {
			Status status = Status.fromJson(jsonObject.optJSONObject("status"));
			if(status.succeed == 1) {
				ActiveAndroid.beginTransaction();
				try
				{
					Account.addPublishCount(-1);
					ActiveAndroid.setTransactionSuccessful();
					de.greenrobot.event.EventBus.getDefault().post(new EventMessages.LikeEvent(messageId));
				}
				finally
				{
					// Running in finally, this ends the transaction even if posting the event
					// throws, by which point the count change is already marked successful.
					ActiveAndroid.endTransaction();
				}
			}
			owner.notifyListeners(url, jsonObject, response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
