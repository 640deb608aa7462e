/*
 * Handles the reply to GroupManager.fetchGroupInfo. It shows the reply to owner.showRefusal and
 * parses the status. On succeed == 1 it reads the data block inside a committed ActiveAndroid
 * transaction. Finally it forwards the reply to owner.notifyListeners.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class GroupInfoCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final GroupManager owner;

    GroupInfoCallback(GroupManager owner) {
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
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
            }
            // Listeners get failed replies too; only a JSONException thrown by Status.fromJson
            // prevents this call.
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
