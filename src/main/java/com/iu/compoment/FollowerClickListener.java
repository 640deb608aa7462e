/*
 * Opens IUFollowerActivity in the activity-members mode for the bar's current messageId. messageId
 * is read at click time, so the extra follows the bar's current value.
 */
package com.iu.compoment;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUFollowerActivity;

class FollowerClickListener implements View.OnClickListener {
    final IUJoinListBar bar;

    FollowerClickListener(IUJoinListBar joinListBar) {
        this.bar = joinListBar;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(bar.context, IUFollowerActivity.class);
        i.putExtra(IUFollowerActivity.EXTRA_MODE, IUFollowerActivity.MODE_ACTIVITY_MEMBERS);
        i.putExtra(IUFollowerActivity.EXTRA_MESSAGE_ID, bar.messageId);
        bar.context.startActivity(i);
    }
}
