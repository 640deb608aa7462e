/*
 * Builds and sends the group requests of the current user: listing groups, reading a group's
 * detail and info, publishing a post, fetching related groups, joining, deleting a message and
 * quitting. Each method loads the Session from preferences and puts it, together with the
 * request's ids and text, into one JSONObject. It sends that object's string as the form parameter
 * "json" to an ApiPaths URL and hands the reply to a callback that takes this manager as owner.
 * The group list, detail and info fetches and message deletion go out through query.send with no
 * dialog; the rest attach a ProgressDialog.
 */
package com.iu.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.iu.model.Account;
import com.iu.model.Session;
import com.iu.dialog.ProgressDialog;

public class GroupManager extends com.ZalteZa.d.BaseApi {
    /**
     * Account read once in the constructor; GroupListCallback uses its uid as the key for the
     * stored group list.
     */
    Account userStore;

    public GroupManager(Context context) {
        super(context);
        userStore = Account.getCurrent(hostContext);
    }

    /**
     * Only the session is sent; the reply both replaces the stored groups and carries the
     * new-message flags that GroupListCallback posts.
     */
    public void fetchGroupList() {
        String url = ApiPaths.myGroupsPath;
        com.ZalteZa.d.ApiCallback callback = new GroupListCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        // A JSONException here is printed and ignored, so the request is still sent; if
        // session.toJson throws, the body is just the empty object {}.
        try {
            jsonObject.put("session", session.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The single "json" entry is the only form parameter, so the server receives the whole
        // request as one serialized string.
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        this.query.send(callback);
    }

    /**
     * fetchGroupDetail and fetchGroupInfo send the same body, session plus group_id, and differ
     * only in path and callback.
     */
    public void fetchGroupDetail(int groupId) {
        String url = ApiPaths.groupInfoPath;
        com.ZalteZa.d.ApiCallback callback = new GroupDetailCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            // Written as a JSON number because groupId is an int.
            jsonObject.put("group_id", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        this.query.send(callback);
    }

    public void fetchGroupInfo(int groupId) {
        String url = ApiPaths.groupMembersBatchPath;
        com.ZalteZa.d.ApiCallback callback = new GroupInfoCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("group_id", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        this.query.send(callback);
    }

    /**
     * JsonHelper.putPicNames adds pic_names inside the same try, so a JSONException there keeps
     * title and content in the body and the post is still sent.
     */
    public void publishGroupPost(int groupId, String title, String content, ArrayList<String> pic_names) {
        String url = ApiPaths.publishGroupMessagePath;
        com.ZalteZa.d.ApiCallback callback = new PublishNoticeResultHandler(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("group_id", groupId);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            JsonHelper.putPicNames(jsonObject, pic_names);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        // A new ProgressDialog is created on hostContext for each call and handed to
        // query.progress before ajax starts the request.
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("帖子发布中，请稍后...");
        this.query.progress(pd).ajax(callback);
    }

    /**
     * The university id and group id travel as univs_id and group_id, and ForwardingCallback
     * handles the reply.
     */
    public void fetchRelatedGroups(int univs_id, int group_id) {
        String url = ApiPaths.univsGroupListPath;
        com.ZalteZa.d.ApiCallback callback = new ForwardingCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("group_id", group_id);
            jsonObject.put("univs_id", univs_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("获取相关群组中，请稍后...");
        this.query.progress(pd).ajax(callback);
    }

    /**
     * groupId is passed both in the body and to the JoinGroupCallback constructor.
     */
    public void joinGroup(int groupId, String introduction) {
        String url = ApiPaths.joinGroupPath;
        com.ZalteZa.d.ApiCallback callback = new JoinGroupCallback(this, groupId);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("group_id", groupId);
            jsonObject.put("introduction", introduction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("加入群组中，请稍后...");
        this.query.progress(pd).ajax(callback);
    }

    /**
     * Both ids go into the body as group_id and message_id and are also passed to
     * ClassStatusCallback, message id first.
     */
    public void deleteGroupMessage(int groupId, int messageId) {
        String url = ApiPaths.groupMessagePath;
        com.ZalteZa.d.ApiCallback callback = new ClassStatusCallback(this, messageId, groupId);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("group_id", groupId);
            jsonObject.put("message_id", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        this.query.send(callback);
    }

    /**
     * Builds the session inline instead of through a local, but the body has the same shape,
     * session and group_id; RefreshCallback receives the reply.
     */
    public void quitGroup(int groupId) {
        String url = ApiPaths.leaveGroupPath;
        com.ZalteZa.d.ApiCallback callback = new RefreshCallback(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("session", Session.loadFromPrefs(hostContext).toJson());
            jsonObject.put("group_id", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("正在退出群组...");
        this.query.progress(pd).ajax(callback);
    }
}
