/*
 * Parses messages of types 1, 2, 8, 9, 12 and 13 into one flat object. The publisher name, icon
 * and uid come from publisher_message, the title, text and label string from the top level, and
 * the URLs from the first picture. Its fields and parsing match ArticleMessage.
 */
package com.iu.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlainMessage {
    public int messageId;
    public int typeId;
    public String displayName;
    public String icon;
    public String uid;
    public String title;
    public String content;
    public String labelStr;
    public String thumbPicUrl;
    public String bigPicUrl;
    public int commentCount;
    public int likeCount;

    public static PlainMessage fromJson(JSONObject jMessage) throws JSONException {
        // Both nested values must be present: opt calls return null for missing keys, and both are
        // dereferenced below.
        final JSONObject jPublisherMessage = jMessage.optJSONObject("publisher_message");
        final JSONArray jPicUrl = jMessage.optJSONArray("picture_url_list");

        PlainMessage message = new PlainMessage();
        message.messageId = jMessage.optInt("message_id");
        message.typeId = jMessage.optInt("type_id");
        message.displayName = jPublisherMessage.optString("display_name");
        message.icon = jPublisherMessage.optString("icon");
        message.uid = jPublisherMessage.optString("uid");
        message.title = jMessage.optString("title");
        message.content = jMessage.optString("content");
        message.labelStr = jMessage.optString("label_str");
        // Only the first picture is used; an empty list leaves both URLs null.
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
