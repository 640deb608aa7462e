/*
 * Parses a sign-up (type 10) message into a flat object. Unlike the other message classes, it
 * reads introduction instead of content and has no label string. Publisher fields come from
 * publisher_message and picture URLs from the first picture_url_list entry.
 */
package com.iu.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpMessage {
	public int messageId;
	public int typeId;
	public String displayName;
	public String icon;
	public String uid;
	public String title;
	public String introduction;
	public String thumbPicUrl;
	public String bigPicUrl;
	public int commentCount;
	public int likeCount;
	
	public static SignUpMessage fromJson(JSONObject jMessage) throws JSONException {
		// Both values must be present: opt calls return null for missing keys, and both are
		// dereferenced below.
		final JSONObject jPublisherMessage = jMessage.optJSONObject("publisher_message");
		final JSONArray jPicUrl = jMessage.optJSONArray("picture_url_list");
		
		SignUpMessage message = new SignUpMessage();
		message.messageId = jMessage.optInt("message_id");
		message.typeId = jMessage.optInt("type_id");
		message.displayName = jPublisherMessage.optString("display_name");
        message.icon = jPublisherMessage.optString("icon");
        message.uid = jPublisherMessage.optString("uid");
        message.title = jMessage.optString("title");
        message.introduction = jMessage.optString("introduction");
        // An empty picture list leaves both URLs null.
        if(jPicUrl.length() > 0) {
        	message.thumbPicUrl = jPicUrl.getJSONObject(0).optString("thumbPicUrl");
			message.bigPicUrl = jPicUrl.getJSONObject(0).optString("bigPicUrl");
        } else {
        	message.bigPicUrl = null;
			message.thumbPicUrl = null;
        }
        message.commentCount = jMessage.optInt("comment_count");
        message.likeCount = jMessage.optInt("like_it");
        
        return message;
	}
}
