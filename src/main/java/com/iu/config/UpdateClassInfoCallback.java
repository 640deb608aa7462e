/*
 * Applies a single class info field edit locally once the server accepts it. On succeed == 1 it
 * loads the ClassInfo for the current account's classId and copies value into className or
 * introduce, depending on field. It stores the object again by passing its own JSON to
 * ClassInfo.replaceFromJson, then posts a ClassInfoChangedEvent.
 */
package com.iu.config;

import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Status;
import com.iu.event.EventMessages;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateClassInfoCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final ClassApi owner;

    UpdateClassInfoCallback(ClassApi owner, String f, String v) {
        this.owner = owner;
        field = f;
        value = v;
    }
    /**
     * Field name chosen by the caller; only class_name and introduce change the local copy, and
     * any other name leaves it as loaded but still re-saves it and posts the event.
     */
    private final String field;
    private final String value;

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {
        owner.showRefusal(url, json, response);

        try {
            Status status = Status.fromJson(json.optJSONObject("status"));
            if (status.succeed == 1) {
                ClassInfo classInfo = ClassInfo.getByClassId(Account.getCurrent(owner.context).classId);
                if ("class_name".equals(field)) {
                    classInfo.className = value;
                } else if ("introduce".equals(field)) {
                    classInfo.introduce = value;
                }
                ClassInfo.replaceFromJson(classInfo.toJson());
                de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ClassInfoChangedEvent());
            }
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
