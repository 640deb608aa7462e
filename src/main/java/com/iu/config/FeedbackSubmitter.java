/*
 * Sends user feedback to the server. submitFeedback wraps the current Session's JSON and the
 * content text in one JSON object and posts its string as the single form parameter "json" to
 * ApiPaths.feedbackPath. A ProgressDialog is shown while FeedbackCallback waits for the reply.
 */
package com.iu.config;

import android.content.Context;

import com.iu.model.Session;
import com.iu.dialog.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitter extends com.ZalteZa.d.BaseApi {
    public FeedbackSubmitter(Context c) {
        super(c);
    }

    public void submitFeedback(String content) {
        String url = ApiPaths.feedbackPath;
        com.ZalteZa.d.ApiCallback callback = new FeedbackCallback(this);

        JSONObject jsonObject = new JSONObject();
        Session session = Session.getInstance();
        // A JSONException while building the object is only printed, and the request still goes
        // out with whatever fields were already set.
        try {
            jsonObject.put("session", session.toJson());
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("json", jsonObject.toString());

        ((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class)).params(params);
        ProgressDialog pd = new ProgressDialog(hostContext);
        pd.setMessage("正在提交反馈...");
        this.query.progress(pd).ajax(callback);
    }
}
