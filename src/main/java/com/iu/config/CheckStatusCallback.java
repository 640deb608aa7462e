/*
 * Handles a reply for a ClassApi owner: it hands the url, JSON and status to owner.showRefusal,
 * parses the status block with Status.fromJson, and then forwards the same three values to
 * owner.notifyListeners.
 */
package com.iu.config;

import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * owner.notifyListeners runs whatever succeed holds; only a JSONException while parsing the status skips it.
 */
class CheckStatusCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    /**
     * The ClassApi that receives this reply through showRefusal and notifyListeners.
     */
    final ClassApi owner;

    CheckStatusCallback(ClassApi owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {
        owner.showRefusal(url, json, response);
        try {
            int succeed = Status.fromJson(json.optJSONObject("status")).succeed;
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
