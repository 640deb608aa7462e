/*
 * Handles the server reply to a FeedbackSubmitter request. The reply goes to owner.showRefusal
 * first. When the parsed status has succeed equal to 1, a long confirmation Toast is shown on the
 * owner's hostContext inside an ActiveAndroid transaction. The reply is then forwarded to
 * owner.notifyListeners.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final FeedbackSubmitter owner;

    FeedbackCallback(FeedbackSubmitter owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {
        owner.showRefusal(url, json, response);

        try {
            Status status = Status.fromJson(json.optJSONObject("status"));
            if (status.succeed == 1) {
                ActiveAndroid.beginTransaction();
                try {
                    JSONObject data = json.optJSONObject("data");
                    Toast.makeText(owner.hostContext, "反馈已提交，感谢您的支持!", Toast.LENGTH_LONG).show();
                    ActiveAndroid.setTransactionSuccessful();
                } finally
                {
                    ActiveAndroid.endTransaction();
                }
            }
            // Runs for any succeed value, so listeners also see replies the server rejected; only
            // a JSONException, which in this block can come from Status.fromJson alone, skips it.
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
