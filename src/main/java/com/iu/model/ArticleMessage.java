/*
 * Turns one message JSON object into a flat ArticleMessage. Publisher fields come from the nested
 * publisher_message object, and picture URLs come from the first entry of picture_url_list.
 * MessageTypes.parseMessage calls it for type ids 3, 4 and 5.
 */
package com.iu.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleMessage {
    public int messageId;
    public int typeId;
    public String displayName;
    public String uid;
    public String icon;
    public String title;
    public String content;
    public String labelStr;
    public String thumbPicUrl;
    public String bigPicUrl;
    public int commentCount;
    public int likeCount;

    public static ArticleMessage fromJson(JSONObject jMessage) throws JSONException {
        // Both nested values are read with opt calls, which return null when the key is absent.
        // Both are dereferenced below, so the input must carry publisher_message and
        // picture_url_list.
        final JSONObject jPublisherMessage = jMessage.optJSONObject("publisher_message");
        final JSONArray jPicUrl = jMessage.optJSONArray("picture_url_list");

        ArticleMessage message = new ArticleMessage();
        message.messageId = jMessage.optInt("message_id");
        message.typeId = jMessage.optInt("type_id");
        message.displayName = jPublisherMessage.optString("display_name");
        message.icon = jPublisherMessage.optString("icon");
        message.uid = jPublisherMessage.optString("uid");
        message.title = jMessage.optString("title");
        message.content = jMessage.optString("content");
        message.labelStr = jMessage.optString("label_str");
        // Only the first picture is kept; an empty list leaves both URLs null rather than empty
        // strings.
        if(jPicUrl.length() > 0) {
            message.thumbPicUrl = jPicUrl.getJSONObject(0).optString("thumbPicUrl");
            message.bigPicUrl = jPicUrl.getJSONObject(0).optString("bigPicUrl");
        } else {
            message.bigPicUrl = null;
            message.thumbPicUrl = null;
        }
        message.commentCount = jMessage.optInt("comment_count");
        // The like count comes from the like_it key.
        message.likeCount = jMessage.optInt("like_it");

        return message;
    }
}
