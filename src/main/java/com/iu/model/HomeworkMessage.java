/*
 * Parses a homework (type 7) message into a flat object. The publisher name, icon and uid come
 * from publisher_message, the title and text from the top level, and the thumbnail and full URLs
 * from the first picture. It matches ArticleMessage but has no label string.
 */
package com.iu.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkMessage {
    public int messageId;
    public int typeId;
    public String displayName;
    public String uid;
    public String icon;
    public String title;
    public String content;
    public String thumbPicUrl;
    public String bigPicUrl;
    public int commentCount;
    public int likeCount;

    public static HomeworkMessage fromJson(JSONObject jMessage) throws JSONException {
        // publisher_message and picture_url_list must both be present, since optJSONObject and
        // optJSONArray return null for missing keys and both are dereferenced below.
        final JSONObject jPublisherMessage = jMessage.optJSONObject("publisher_message");
        final JSONArray jPicUrl = jMessage.optJSONArray("picture_url_list");

        HomeworkMessage message = new HomeworkMessage();
        message.messageId = jMessage.optInt("message_id");
        message.typeId = jMessage.optInt("type_id");
        message.displayName = jPublisherMessage.optString("display_name");
        message.icon = jPublisherMessage.optString("icon");
        message.uid = jPublisherMessage.optString("uid");
        message.title = jMessage.optString("title");
        message.content = jMessage.optString("content");
        // An empty picture list sets both URLs to null.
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
