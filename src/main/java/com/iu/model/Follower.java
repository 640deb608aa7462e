/*
 * Maps follow relationships from server JSON into rows of the IUFollower table. Each row pairs the
 * follow record's ids with a summary of the user to display. Nothing here saves or queries rows.
 * listFromJson parses arrays, and the nested comparator orders followers by follow_id.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUFollower")
public class Follower extends Model {

    @Column(name = "follow_id")
    public int followId;
    @Column(name = "uid")
    public String uid;
    @Column(name = "followed_uid")
    public String followedUid;
    @Column(name = "displayed_uid")
    public String displayedUid;
    @Column(name = "displayed_id")
    public String displayedId;
    @Column(name = "displayed_type")
    public int displayedType;
    @Column(name = "displayed_sex")
    public int displayedSex;
    @Column(name = "displayed_icon")
    public String displayedIcon;
    @Column(name = "displayed_display_name")
    public String displayedDisplayName;
    @Column(name = "displayed_introduce")
    public String displayedIntroduce;
    @Column(name = "hasFollowedHim")
    public int hasFollowedHim;

    /**
     * The shown user's details come from user_message when present and otherwise from
     * follower_message, so one parser covers both list shapes. Top-level keys give the follow ids,
     * and nested keys give the displayed fields.
     */
    public static Follower fromJson(JSONObject object)
    {
        Follower follower = new Follower();

        JSONObject info = object.optJSONObject("user_message");
        if (info == null)
            info = object.optJSONObject("follower_message");

        follower.followId = object.optInt("follow_id");
        follower.uid = object.optString("uid");
        follower.followedUid = object.optString("followed_uid");

        follower.displayedUid = info.optString("uid");
        follower.displayedId = info.optString("id");
        follower.displayedType = info.optInt("type");
        follower.displayedSex = info.optInt("sex");
        follower.displayedIcon = info.optString("icon");
        follower.displayedDisplayName = info.optString("display_name");

        follower.displayedIntroduce = info.optString("introduce");
        // optString yields the text "null" for a JSON null introduce, so it is reset to empty.
        if (follower.displayedIntroduce.equals("null"))
            follower.displayedIntroduce = "";

        // Read from the nested user object, not the top level; 0 when absent.
        follower.hasFollowedHim = info.optInt("hasFollowedHim");

        return follower;
    }

    /**
     * Parses the elements in order. A non-object element throws JSONException.
     */
    public static ArrayList<Follower> listFromJson(JSONArray jsonArray)
            throws JSONException
    {
        ArrayList<Follower> followers = new ArrayList<Follower>();
        for (int i=0; i<jsonArray.length(); i++)
            followers.add(fromJson(jsonArray.getJSONObject(i)));

        return followers;
    }

    /**
     * Raw Comparator: non-Follower arguments throw ClassCastException.
     */
    static public class FollowerComparator implements Comparator{

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByFollowId((Follower)o1, (Follower)o2);
        }

        /**
         * Higher follow_id sorts first. Equal ids return 0.
         */
        public int compareByFollowId(Follower first, Follower second) {
            if (first.followId > second.followId)
                return -1;
            else if (first.followId < second.followId)
                return 1;
            else
                return 0;
        }
    }

}
