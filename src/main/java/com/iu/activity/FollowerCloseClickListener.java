/*
 * Click handler for the follower screen that closes it by calling finish on the activity it was
 * built with.
 */
package com.iu.activity;

import android.view.View;

class FollowerCloseClickListener implements View.OnClickListener {

    final IUFollowerActivity activity;

    FollowerCloseClickListener(IUFollowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
