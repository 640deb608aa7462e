/*
 * Handles the reply to FollowManager.unfollowUser for one target uid. After owner.showRefusal sees
 * the reply, succeed == 1 subtracts 1 from the account's follow count inside an ActiveAndroid
 * transaction. It then posts a NameEvent with the uid and shows a long Toast. The reply goes on to
 * owner.notifyListeners.
 */
package com.iu.config;

import android.widget.Toast;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.event.EventMessages;

import org.json.JSONException;
import org.json.JSONObject;

class UnfollowUserCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final FollowManager owner;

    UnfollowUserCallback(FollowManager owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    /**
     * Id of the unfollowed user, used only to build the NameEvent.
     */
    private final String uid;

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) {
        owner.showRefusal(url, json, response);

        try {
            Status status = Status.fromJson(json.optJSONObject("status"));
            if (status.succeed == 1) {
                ActiveAndroid.beginTransaction();
                try {
                    Account.addFollowOthersCount(-1);
                    ActiveAndroid.setTransactionSuccessful();
                    // Posted after setTransactionSuccessful but before the finally block's
                    // endTransaction commits the count change.
                    de.greenrobot.event.EventBus.getDefault().post(new EventMessages.NameEvent(uid));
                    Toast.makeText(owner.hostContext, "已取消关注!", Toast.LENGTH_LONG).show();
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
