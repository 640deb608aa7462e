/*
 * Requests the system news list for the current account. loadNews builds a JSON body holding the
 * session, read from preferences, and the news id. It sends the body as the "json" parameter and
 * shows a ProgressDialog during the call. NewsListCallback handles the reply and uses
 * userManager.uid to scope the stored news.
 */
package com.iu.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.iu.dialog.ProgressDialog;
import com.iu.model.Account;
import com.iu.model.Session;
import com.iu.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLoader extends com.ZalteZa.d.BaseApi {
    private Context context;
    /**
     * Fixed at construction; NewsListCallback reads its uid when it stores news.
     */
    Account userManager;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public NewsLoader(Context context) {
        super(context);
        this.context = context;

        preferences = PrefsUtil.getUserPrefs(context);
        editor = preferences.edit();
        userManager = Account.getCurrent(context);
    }

    /**
     * An id of 0 makes the callback replace the stored news; other ids only forward the reply to
     * listeners.
     */
    public void loadNews(int id) {
        String apiName = ApiPaths.systemNewsPath;
        com.ZalteZa.d.ApiCallback loaderCallback = new NewsListCallback(this, id);
        JSONObject json = new JSONObject();

        // The session here is loaded from preferences, whereas MessageApi2 uses
        // Session.getInstance.
        Session session = Session.loadFromPrefs(context);
        try {
            json.put("session", session.toJson());
            json.put("news_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("json", json.toString());
        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) loaderCallback.url(apiName)).type(JSONObject.class)).params(params);

        ProgressDialog dialog = new ProgressDialog(context);
        // Id 0 gets the refresh message and any other id the loading message; both branches send
        // the same request.
        if (id == 0) {
            dialog.setMessage("刷新中，请稍后...");
            query.progress(dialog).ajax(loaderCallback);
        } else {
            dialog.setMessage("加载中，请稍后...");
            query.progress(dialog).ajax(loaderCallback);
        }
    }
}
