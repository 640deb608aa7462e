/*
 * Stores comments and quotes aimed at a local user as ActiveAndroid rows in the
 * IUCommentsAndQuotesAboutMe table, each tagged with the uid that owns it. fromJson and
 * listFromJson turn server JSON into unsaved instances, and listByLocalUid reads saved rows back
 * for one uid. Two string marks per uid, a smallest time and a biggest time, are kept in the user
 * preferences under a prefix plus the uid. The nested comparator orders messages newest first by
 * the derived timestamp.
 */
package com.iu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Select;
import com.iu.config.ApiPaths;
import com.iu.util.DateUtil;
import com.iu.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUCommentsAndQuotesAboutMe")
public class AboutMeMessage extends Model {

    /**
     * Builds an unsaved message from one server object and stamps it with localUid so that
     * listByLocalUid can find it later. org.json opt accessors turn missing numeric keys into 0
     * and missing strings into empty strings.
     */
    public static AboutMeMessage fromJson(String localUid, JSONObject json)
    {
        AboutMeMessage message = new AboutMeMessage();

        // The icon and display name come from the nested commenter_Info object, not from the top
        // level.
        JSONObject info = json.optJSONObject("commenter_Info");

        message.localUid = localUid;

        message.messageId = json.optInt("message_id");
        message.commentId = json.optInt("comment_id");
        message.commenter = json.optString("commenter");
        message.commentContent = json.optString("comment_content");
        message.displayContent = json.optString("display_content");
        message.commenterIcon = info.optString("icon");
        message.commenterDisplayName = info.optString("display_name");
        message.createTime = json.optString("create_time");
        // createTimeStamp is derived from createTime once, at parse time, so the comparator can
        // order messages without reparsing the string.
        message.createTimeStamp = DateUtil.parseDate(message.createTime).getTime();

        return message;
    }

    /**
     * Converts the elements in array order. getJSONObject throws JSONException if an element is
     * not an object, and that ends the whole call with no list returned.
     */
    public static ArrayList<AboutMeMessage> listFromJson(String localUid, JSONArray jsonArray)
            throws JSONException
    {
        ArrayList<AboutMeMessage> messages = new ArrayList<AboutMeMessage>();
        for (int i=0; i<jsonArray.length(); i++)
            messages.add(fromJson(localUid, jsonArray.getJSONObject(i)));

        return messages;
    }

    /**
     * Returns the saved rows whose local_uid equals localUid, in the order the query yields them,
     * or an empty list when none match. The cast holds because the query selects from this class's
     * table.
     */
    public static ArrayList<AboutMeMessage> listByLocalUid(String localUid) {
        ArrayList<AboutMeMessage> messages = new ArrayList<AboutMeMessage>();
        List<Model> models = new Select().from(AboutMeMessage.class)
                .where("local_uid = ?", localUid).execute();
        for (Model element : models)
            messages.add((AboutMeMessage) element);

        return messages;
    }

    /**
     * Writes time under the key prefix + uid and commits synchronously, so a following
     * getPrefValue sees it. Example: prefix "p_" and uid "42" give the key "p_42".
     */
    public static void putPrefValue(Context context, String uid, String time, String prefix)
    {
        SharedPreferences.Editor editor = PrefsUtil.getUserPrefs(context).edit();
        editor.putString(prefix + uid, time);
        editor.commit();
    }

    /**
     * Returns the string stored by putPrefValue for the same prefix and uid, or an empty string
     * when nothing has been stored.
     */
    public static String getPrefValue(Context context, String uid, String prefix)
    {
        SharedPreferences pref = PrefsUtil.getUserPrefs(context);
        return pref.getString(prefix + uid, "");
    }

    /**
     * The first mark uses the smallest-time prefix and the second mark uses the biggest-time
     * prefix. Both are plain strings and read as empty until they are set.
     */
    public static void setFirstMark(Context context, String uid, String time) {
        putPrefValue(context, uid, time, ApiPaths.lastSmallestCommentsQuotesTimePrefix);
    }

    public static String getFirstMark(Context context, String uid) {
        return getPrefValue(context, uid, ApiPaths.lastSmallestCommentsQuotesTimePrefix);
    }

    public static void setSecondMark(Context context, String uid, String time) {
        putPrefValue(context, uid, time, ApiPaths.lastBiggestCommentsQuotesTimePrefix);
    }

    public static String getSecondMark(Context context, String uid) {
        return getPrefValue(context, uid, ApiPaths.lastBiggestCommentsQuotesTimePrefix);
    }

    public AboutMeMessage() {

    }

    @Column(name = "message_id")
    public int messageId;
    @Column(name = "comment_id")
    public int commentId;
    @Column(name = "comment_content")
    public String commentContent;
    @Column(name = "display_content")
    public String displayContent;
    @Column(name = "commenter")
    public String commenter;
    @Column(name = "commenter_icon")
    public String commenterIcon;
    @Column(name = "commenter_display_name")
    public String commenterDisplayName;
    @Column(name = "create_time")
    public String createTime;
    @Column(name = "create_time_stamp")
    public long createTimeStamp;
    @Column(name = "local_uid")
    public String localUid;

    public String localNote;

    /**
     * Raw Comparator: both arguments are cast to AboutMeMessage, so any other type throws
     * ClassCastException.
     */
    public static class AboutMeMessageComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByTimestamp((AboutMeMessage)o1, (AboutMeMessage)o2);
        }

        /**
         * Newest first: the larger timestamp sorts earlier, and equal timestamps return 0.
         */
        public int compareByTimestamp(AboutMeMessage first, AboutMeMessage second) {
            if (first.createTimeStamp > second.createTimeStamp)
                return -1;
            else if (first.createTimeStamp < second.createTimeStamp)
                return 1;
            else
                return 0;
        }
    }
}
