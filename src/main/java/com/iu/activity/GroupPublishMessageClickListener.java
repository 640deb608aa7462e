/*
 * Click handler on the group screen that opens IUPublishGroupMessageActivity and passes the
 * activity's groupId as an extra. The extra key is the groupIdExtra constant taken from the target
 * class itself.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class GroupPublishMessageClickListener implements View.OnClickListener {

    final IUGroupActivity activity;

    GroupPublishMessageClickListener(IUGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, IUPublishGroupMessageActivity.class);
        intent.putExtra(IUPublishGroupMessageActivity.groupIdExtra, activity.groupId);
        activity.context.startActivity(intent);
    }
}
