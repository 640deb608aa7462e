/*
 * Handles the reply to GroupManager.fetchGroupList. When succeed is 1 it replaces the stored
 * groups of the owner's account with the groups array and posts three sticky flag events read from
 * the data block. All of this happens in one ActiveAndroid transaction. owner.showRefusal sees the
 * reply first and owner.notifyListeners last.
 */
package com.iu.config;

import com.external.activeandroid.ActiveAndroid;
import com.iu.model.Group;
import com.iu.event.FlagEvents;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class GroupListCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
    final GroupManager owner;

    GroupListCallback(GroupManager owner) {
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
                    // Keyed by owner.userStore.uid, the Account that GroupManager fetched once in
                    // its constructor.
                    Group.replaceAll(owner.userStore.uid, data.optJSONArray("groups"));
                    // A flag counts as set only when its value is exactly 1; a missing key gives
                    // optInt's default of 0, so false, and a value of 2 is also false.
                    boolean hasNewFollowerMessage = (data.optInt("hasNewFollowerMessage") == 1);
                    // Flags map to events as follower to NetworkStateEvent, class to FollowStateEvent
                    // and club to LoginStateEvent. All three are posted before the commit.
                    de.greenrobot.event.EventBus.getDefault().postSticky(new FlagEvents.NetworkStateEvent(hasNewFollowerMessage));
                    // postSticky keeps the latest event of each type on the bus, so subscribers
                    // that register later still receive the flag.
                    boolean hasNewClassMessage = (data.optInt("hasNewClassMessage") == 1);
                    de.greenrobot.event.EventBus.getDefault().postSticky(new FlagEvents.FollowStateEvent(hasNewClassMessage));
                    boolean hasNewClubMessage = (data.optInt("hasNewClubMessage") == 1);
                    de.greenrobot.event.EventBus.getDefault().postSticky(new FlagEvents.LoginStateEvent(hasNewClubMessage));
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
