package com.iu.config;

import android.content.Context;

import com.iu.model.Session;
import com.iu.dialog.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends follow and unfollow requests. Each call loads the session from preferences again, so a
 * change of login applies to the next request.
 */
public class FollowManager extends com.ZalteZa.d.b {
    public FollowManager(Context context) {
        super(context);
    }

    /**
     * Sends the second argument as follow_id to someone_follower_list. FollowCallback handles the
     * result, and no progress dialog is passed.
     */
    public void followUserWithId(String someoneId, int followSomeoneId) {
        String url = ApiUrls.someone_follower_list;
        com.ZalteZa.d.c callback = new FollowCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(g);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("someone_id", someoneId);
            jsonObject.put("follow_id", followSomeoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.external.b.b.c) ((com.external.b.b.c) callback.b(url)).a(JSONObject.class)).a(params);
        this.e.a(callback);
    }

    /**
     * Uses the same follow_id key as followUserWithId, so the server can tell the two apart only
     * by the URL.
     */
    public void unfollowUserWithId(String someoneId, int unfollowSomeoneId) {
        String url = ApiUrls.user_followers;
        com.ZalteZa.d.c callback = new UnfollowCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(g);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("someone_id", someoneId);
            jsonObject.put("follow_id", unfollowSomeoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.external.b.b.c) ((com.external.b.b.c) callback.b(url)).a(JSONObject.class)).a(params);
        this.e.a(callback);
    }

    public void followUser(String followedUid) {
        String url = ApiUrls.followUser;
        // The uid is also handed to the callback so that its success event carries the followed
        // user.
        com.ZalteZa.d.c callback = new FollowUserCallback(this, followedUid);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(g);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("followed_uid", followedUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.external.b.b.c) ((com.external.b.b.c) callback.b(url)).a(JSONObject.class)).a(params);
        // Unlike the two id-based calls above, this request is passed a progress dialog.
        ProgressDialog pd = new ProgressDialog(g);
        pd.setMessage("正在请求关注...");
        ((com.external.b.a_2) this.e.a(pd)).c(callback);
    }

    /**
     * Mirror of followUser against unfollowUser; on success, UnfollowUserCallback lowers the
     * follow count by one.
     */
    public void unfollowUser(String followedUid) {
        String url = ApiUrls.unfollowUser;
        com.ZalteZa.d.c callback = new UnfollowUserCallback(this, followedUid);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(g);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("followed_uid", followedUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.external.b.b.c) ((com.external.b.b.c) callback.b(url)).a(JSONObject.class)).a(params);
        ProgressDialog pd = new ProgressDialog(g);
        pd.setMessage("正在取消关注...");
        ((com.external.b.a_2) this.e.a(pd)).c(callback);
    }
}
