/*
 * Collects a short introduction and asks to join a group with it. The confirm listener sends the
 * request through joinRequest. This dialog, registered as that manager's response listener, opens
 * the group screen and cancels itself only when the join response succeeds.
 */
package com.iu.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.iu.activity.IUGroupActivity;
import com.iu.config.ApiPaths;
import com.iu.config.GroupManager;
import com.iu.model.Status;
import com.iu.tech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupIntroDialog extends BaseDialog implements com.ZalteZa.d.ResponseListener {

    EditText introEdit;
    /**
     * Field initializers run after super(context) returns, so the inherited context is already
     * available here.
     */
    GroupManager joinRequest = new GroupManager(context);
    int groupId;

    public GroupIntroDialog(Context context, int groupId) {
        super(context);
        joinRequest.addResponseListener(this);
        setTitle("个人简介");
        this.groupId = groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the confirm and cancel listeners are set in onCreate, so introEdit stays
        // null until the dialog is created.
        setContentLayout(R.layout.iu_dialog_joingroup);
        this.setCanceledOnTouchOutside(false);

        introEdit = (EditText) this.findViewById(R.id.et_joingroup_intro);
        setConfirmListener(new GroupIntroConfirmListener(this));
        setCancelListener(new GroupIntroCancelListener(this));
    }

    @Override
    public void onResponse(String url, JSONObject rootObject,
                  com.androidquery.callback.AjaxStatus response) throws JSONException {
        if (url.endsWith(ApiPaths.joinGroupPath)) {
            Status status = Status.fromJson(rootObject.optJSONObject("status"));
            // Any other status, or a response for another path, leaves the dialog open.
            if (status.succeed == 1) {
                Intent intent = new Intent(context, IUGroupActivity.class);
                intent.putExtra(IUGroupActivity.EXTRA_GROUP_ID, groupId);
                context.startActivity(intent);
                this.cancel();
            }
        }
    }
}
