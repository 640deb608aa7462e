/*
 * Opens the profile screen of one joined user when their entry is tapped. The user's displayedUid
 * goes to IUAccountHomePageActivity as an extra, and the bar's context starts that activity.
 */
package com.iu.compoment;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.Follower;

class AccountClickListener implements View.OnClickListener {
    final IUJoinListBar bar;

    /**
     * Holds the user captured when the listener was built, so each row's listener opens its own
     * profile.
     */
    private final Follower joinUser;

    AccountClickListener(IUJoinListBar bar, Follower user) {
        this.bar = bar;
        this.joinUser = user;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(bar.context, IUAccountHomePageActivity.class);
        i.putExtra(IUAccountHomePageActivity.UID_EXTRA, joinUser.displayedUid);
        bar.context.startActivity(i);
    }
}
