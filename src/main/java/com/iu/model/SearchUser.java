/*
 * Holds user search results as rows of the IUSearchUser table, built from server JSON one object
 * or a whole array at a time; nothing here saves or queries them. Missing ints become 0 and
 * missing strings become "".
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUSearchUser")
public class SearchUser extends Model {
    /**
     * Column names carry a displayed_ prefix that the JSON keys lack; for example, uid is stored
     * as displayed_uid.
     */
    @Column(name = "displayed_uid")
    public String uid;

    @Column(name = "displayed_id")
    public String id;

    @Column(name = "displayed_type")
    public int type;

    @Column(name = "displayed_sex")
    public int sex;

    @Column(name = "displayed_icon")
    public String icon;

    @Column(name = "displayed_display_name")
    public String displayName;

    @Column(name = "displayed_introduce")
    public String introduce;

    @Column(name = "hasFollowedHim")
    public int hasFollowedHim;

    @Column(name = "followed_count")
    public int followedCount;

    public SearchUser () {
        super();
    }

    public static SearchUser fromJson(JSONObject jUser) {
        SearchUser user = new SearchUser();
        user.uid = jUser.optString("uid");
        user.id = jUser.optString("id");
        user.type = jUser.optInt("type");
        user.sex = jUser.optInt("sex");
        user.icon = jUser.optString("icon");
        user.displayName = jUser.optString("display_name");
        user.introduce = jUser.optString("introduce");
        // optString returns the text "null" for a JSON null, so that literal is replaced by an
        // empty string. A real introduction that is exactly null is replaced too.
        if(user.introduce.equals("null")) {
            user.introduce = "";
        }
        user.hasFollowedHim = jUser.optInt("hasFollowedHim");
        user.followedCount = jUser.optInt("followed_count");
        return user;
    }

    public static ArrayList<SearchUser> fromJsonArray(JSONArray jUsers) throws JSONException {
        ArrayList<SearchUser> users = new ArrayList<SearchUser>();
        for (int i = 0; i < jUsers.length(); ++i) {
            // A non-object entry makes getJSONObject throw, and no partial list is returned.
            users.add(SearchUser.fromJson(jUsers.getJSONObject(i)));
        }
        return users;
    }
}
