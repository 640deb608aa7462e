/*
 * Click handler for the group screen that closes it by calling finish on the activity it was built
 * with.
 */
package com.iu.activity;

import android.view.View;

class GroupCloseClickListener implements View.OnClickListener {

    final IUGroupActivity activity;

    GroupCloseClickListener(IUGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
