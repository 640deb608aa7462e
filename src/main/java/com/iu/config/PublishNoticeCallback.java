/*
 * Handles a reply for a ClassApi owner. owner.showRefusal sees the reply first. On succeed == 1 a
 * MessageListRefreshEvent is posted and a long Toast is shown on owner.context. The reply then
 * reaches owner.notifyListeners unless status parsing throws.
 */
package com.iu.config;

import android.widget.Toast;

import com.iu.model.Status;
import com.iu.event.EventMessages;

import org.json.JSONException;
import org.json.JSONObject;

class PublishNoticeCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final ClassApi owner;

    PublishNoticeCallback(ClassApi owner) {
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {
        owner.showRefusal(url, json, response);

        try {
            Status status = Status.fromJson(json.optJSONObject("status"));
            if (status.succeed == 1) {
                // The event goes out before the Toast, and no local data is written, so no
                // transaction is opened.
                de.greenrobot.event.EventBus.getDefault().post(new EventMessages.MessageListRefreshEvent());
                Toast.makeText(owner.context, "发布通知成功", Toast.LENGTH_LONG).show();
            }
            owner.notifyListeners(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
