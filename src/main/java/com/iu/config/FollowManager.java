/*
 * Issues follow and unfollow requests for the current user. Each of the four methods loads the
 * Session with Session.loadFromPrefs(hostContext) and builds a JSON body holding the session plus
 * the target ids. It sends that body as the form parameter "json" to a path from ApiPaths and
 * binds a dedicated callback that reports back through this object. followUserWithId and
 * unfollowUserWithId go out through query.send with no dialog. followUser and unfollowUser show a
 * ProgressDialog and pass the uid to their callbacks, which adjust the follow count and post an
 * event.
 */
package com.iu.config;

import android.content.Context;

import com.iu.model.Session;
import com.iu.dialog.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowManager extends com.ZalteZa.d.BaseApi {
    public FollowManager(Context context) {
        super(context);
    }

    /**
     * The String id goes into the body as a JSON string under someone_id, and the int id as a JSON
     * number under follow_id.
     */
    public void followUserWithId(String someoneId, int followSomeoneId) {
        String url = ApiPaths.someoneFollowerListPath;
        com.ZalteZa.d.ApiCallback callback = new FollowCallback(this);

        JSONObject jsonObject = new JSONObject();
        // Every request here reads the session with Session.loadFromPrefs(hostContext) rather than
        // Session.getInstance.
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("someone_id", someoneId);
            jsonObject.put("follow_id", followSomeoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        // Sent through query.send with no ProgressDialog attached.
        this.query.send(callback);
    }

    /**
     * Same body layout as followUserWithId, including the key follow_id, but it targets
     * userFollowersPath and is answered by UnfollowCallback.
     */
    public void unfollowUserWithId(String someoneId, int unfollowSomeoneId) {
        String url = ApiPaths.userFollowersPath;
        com.ZalteZa.d.ApiCallback callback = new UnfollowCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("someone_id", someoneId);
            jsonObject.put("follow_id", unfollowSomeoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        this.query.send(callback);
    }

    /**
     * The uid goes both into the body as followed_uid and into FollowUserCallback, which puts it
     * in an event after a successful reply.
     */
    public void followUser(String followedUid) {
        String url = ApiPaths.followUserPath;
        com.ZalteZa.d.ApiCallback callback = new FollowUserCallback(this, followedUid);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("followed_uid", followedUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        // The dialog is attached to this one request through progress(pd) before ajax starts it.
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("正在请求关注...");
        this.query.progress(pd).ajax(callback);
    }

    /**
     * Mirror of followUser against unfollowUserPath; its callback, UnfollowUserCallback, subtracts
     * 1 from the follow count instead of adding 1.
     */
    public void unfollowUser(String followedUid) {
        String url = ApiPaths.unfollowUserPath;
        com.ZalteZa.d.ApiCallback callback = new UnfollowUserCallback(this, followedUid);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("followed_uid", followedUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("正在取消关注...");
        this.query.progress(pd).ajax(callback);
    }
}
