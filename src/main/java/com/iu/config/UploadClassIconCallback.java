/*
 * Handles a successful class icon upload. It copies the icon string from the reply's data block
 * into the current account's ClassInfo, saves it back through ClassInfo.replaceFromJson and shows
 * a long Toast. owner.showRefusal sees the reply before this step and owner.notifyListeners after
 * it.
 */
package com.iu.config;

import android.widget.Toast;

import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class UploadClassIconCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final ClassApi owner;

    UploadClassIconCallback(ClassApi owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {
        owner.showRefusal(url, json, response);

        try {
            Status status = Status.fromJson(json.optJSONObject("status"));
            if (status.succeed == 1) {
                JSONObject data = json.optJSONObject("data");
                ClassInfo classInfo = ClassInfo.getByClassId(Account.getCurrent(owner.context).classId);
                classInfo.icon = data.optString("icon");
                // Unlike UpdateClassInfoCallback, no event is posted after this save.
                ClassInfo.replaceFromJson(classInfo.toJson());
                Toast.makeText(owner.context, "班级头像上传成功", Toast.LENGTH_LONG).show();
            }
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
