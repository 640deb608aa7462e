/*
 * Routes a tap on a searched group: a joined group opens IUGroupActivity with the group's id as an
 * extra, and any other group opens a GroupIntroDialog for that id instead.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUGroupActivity;
import com.iu.dialog.GroupIntroDialog;
import com.iu.model.Group;

class GroupClickListener implements View.OnClickListener {
    final IUSearchGroupAdapter adapter;
    private final Group group;

    GroupClickListener(final IUSearchGroupAdapter adapter, Group g) {
        this.adapter = adapter;
        this.group = g;
    }

    @Override
    public void onClick(View v) {
        // Only hasJoined equal to 1 counts as joined; 0 or any other value shows the intro dialog.
        if (group.hasJoined == 1) {
            Intent intent = new Intent(adapter.context, IUGroupActivity.class);
            intent.putExtra(IUGroupActivity.EXTRA_GROUP_ID, group.groupId);
            adapter.context.startActivity(intent);
        } else {
            GroupIntroDialog groupDialog = new GroupIntroDialog(adapter.context, group.groupId);
            groupDialog.show();
        }
    }
}
