/*
 * Flattens a forwarded (type 11) message into one object. It holds the forwarder's own id, type,
 * publisher and text, plus the original message's id, type, title, text, counts and its publisher
 * icon, read from forwarded_message and its nested forwarded_message_publisher. Missing scalar
 * keys fall back to 0 or "" through optInt and optString.
 */
package com.iu.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardedMessage {
    public int messageId;
    public int typeId;
    public String displayName;
    public String icon;
    public String uid;
    public String content;

    public int forwardedMessageId;
    public int forwardedTypeId;
    public String forwardedTypeName;
    public String forwardedTitle;
    public String forwardedContent;
    public String forwardedIcon;
    public int forwardedCommentCount;
    public int forwardedLikeCount;

    public static ForwardedMessage fromJson(JSONObject jMessage) throws JSONException {
        final JSONObject jPublisherMessage = jMessage.optJSONObject("publisher_message");
        final JSONObject jForwardedMessage = jMessage.optJSONObject("forwarded_message");
        // Three nested objects must be present: publisher_message and forwarded_message at the
        // top, and forwarded_message_publisher inside forwarded_message. optJSONObject returns
        // null for any missing one, and the later reads would then throw.
        final JSONObject jForwardedPublisherMessage = jForwardedMessage.optJSONObject("forwarded_message_publisher");

        ForwardedMessage message = new ForwardedMessage();
        message.messageId = jMessage.optInt("message_id");
        message.typeId = jMessage.optInt("type_id");
        message.displayName = jPublisherMessage.optString("display_name");
        message.icon = jPublisherMessage.optString("icon");
        message.uid = jPublisherMessage.optString("uid");
        message.content = jMessage.optString("content");

        message.forwardedMessageId = jForwardedMessage.optInt("message_id");
        message.forwardedTypeId = jForwardedMessage.optInt("type_id");
        message.forwardedTypeName = jForwardedMessage.optString("type_name");
        message.forwardedTitle = jForwardedMessage.optString("title");
        message.forwardedContent = jForwardedMessage.optString("content");
        // Only the icon is taken from the original publisher; its name and uid are not copied.
        message.forwardedIcon = jForwardedPublisherMessage.optString("icon");
        message.forwardedCommentCount = jForwardedMessage.optInt("comment_count");
        message.forwardedLikeCount = jForwardedMessage.optInt("like_it");

        return message;
    }
}
