/*
 * Starts the group activity for the open message's group, passing the activity's group id as an
 * intent extra under the group activity's key.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class OpenGroupClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    OpenGroupClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.context3, com.iu.activity.IUGroupActivity.class);
        intent.putExtra(IUGroupActivity.EXTRA_GROUP_ID, outer.groupId);
        outer.context3.startActivity(intent);
    }
}
