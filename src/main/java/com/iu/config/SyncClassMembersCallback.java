/*
 * Parses the server's class member list and hands it to ClassMember.replaceClassMembers. On
 * succeed == 1 each entry of data.classMembers becomes a ClassMember, and the whole list is passed
 * on inside one ActiveAndroid transaction that is then committed. owner.showRefusal sees the reply
 * first and owner.notifyListeners last.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.ClassMember;
import com.iu.model.Status;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SyncClassMembersCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final ClassApi owner;

    SyncClassMembersCallback(ClassApi owner) {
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
                    JSONArray classMembers = data.optJSONArray("classMembers");
                    // All members are parsed before the replace call. A bad entry therefore stops
                    // the loop with a JSONException before replaceClassMembers runs.
                    // endTransaction then ends the transaction without setTransactionSuccessful,
                    // so nothing is committed, and notifyListeners is skipped.
                    ArrayList<ClassMember> members = new ArrayList<>();
                    for(int i = 0;i<classMembers.length();i++) {
                        ClassMember member = ClassMember.fromJson(classMembers.getJSONObject(i));
                        members.add(member);
                    }
                    ClassMember.replaceClassMembers(owner.context, members);
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
            }
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
