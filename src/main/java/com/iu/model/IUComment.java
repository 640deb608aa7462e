/*
 * Maps one comment on a message from server JSON into a row of the IUComment table, flattening the
 * nested commenter object into commenter_* columns; nothing here saves it.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

@Table(name = "IUComment")
public class IUComment extends Model {

    @Column(name = "comment_id")
    public int commentId;
    @Column(name = "message_id")
    public int messageId;
    @Column(name = "content")
    public String content;

    @Column(name = "commenter_uid")
    public String commenterUid;
    @Column(name = "commenter_type")
    public int commenterType;
    @Column(name = "commenter_icon")
    public String commenterIcon;
    @Column(name = "commenter_display_name")
    public String commenterDisplayName;
    @Column(name = "commenter_sex")
    public int commenterSex;

    @Column(name = "create_time")
    public String createTime;

    public String localNote;

    /**
     * Top-level keys give the ids, the content and create_time, which is kept as the raw string.
     * The commenter's uid, type, icon, display name and sex come from the nested commenter object.
     * Missing keys yield 0 or empty strings.
     */
    public static IUComment fromJson(JSONObject jsonObject)
    {
        JSONObject commenter = jsonObject.optJSONObject("commenter");

        IUComment comment = new IUComment();

        comment.commentId = jsonObject.optInt("comment_id");
        comment.messageId = jsonObject.optInt("message_id");
        comment.content = jsonObject.optString("content");
        comment.createTime = jsonObject.optString("create_time");

        comment.commenterUid = commenter.optString("uid");
        comment.commenterType = commenter.optInt("type");
        comment.commenterIcon = commenter.optString("icon");
        comment.commenterDisplayName = commenter.optString("display_name");
        comment.commenterSex = commenter.optInt("sex");

        return comment;
    }

}
