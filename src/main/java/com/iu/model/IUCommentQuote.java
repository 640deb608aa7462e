/*
 * Maps one quote reply on a comment from server JSON into a row of the IUCommentQuote table,
 * flattening two nested user objects: the commenter and the user under the quoteder key.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

@Table(name = "IUCommentQuote")
public class IUCommentQuote extends Model {

    @Column(name = "quote_id")
    public int quoteId;
    @Column(name = "comment_id")
    public int commentId;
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

    /**
     * The Java fields say quoter while the column names and JSON keys say quoteder. Both refer to
     * the user read from the quoteder object.
     */
    @Column(name = "quoteder_uid")
    public String quoterUid;
    @Column(name = "quoteder_type")
    public int quoterType;
    @Column(name = "quoteder_icon")
    public String quoterIcon;
    @Column(name = "quoteder_display_name")
    public String quoterDisplayName;
    @Column(name = "quoteder_sex")
    public int quoterSex;

    @Column(name = "create_time")
    public String createTime;

    public String localNote;

    /**
     * Reads the ids, the content and the raw create_time string from the top level. The commenter*
     * fields come from the commenter object and the quoter* fields from quoteder. Missing scalar
     * keys yield 0 or empty strings.
     */
    public static IUCommentQuote fromJson(JSONObject jsonObject)
    {
        JSONObject commenter = jsonObject.optJSONObject("commenter");
        JSONObject quoter = jsonObject.optJSONObject("quoteder");

        IUCommentQuote quote = new IUCommentQuote();

        quote.quoteId = jsonObject.optInt("quote_id");
        quote.commentId = jsonObject.optInt("comment_id");
        quote.content = jsonObject.optString("content");
        quote.createTime = jsonObject.optString("create_time");

        quote.commenterUid = commenter.optString("uid");
        quote.commenterType = commenter.optInt("type");
        quote.commenterIcon = commenter.optString("icon");
        quote.commenterDisplayName = commenter.optString("display_name");
        quote.commenterSex = commenter.optInt("sex");

        quote.quoterUid = quoter.optString("uid");
        quote.quoterType = quoter.optInt("type");
        quote.quoterIcon = quoter.optString("icon");
        quote.quoterDisplayName = quoter.optString("display_name");
        quote.quoterSex = quoter.optInt("sex");

        return quote;
    }

}
