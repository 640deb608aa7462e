/*
 * Back-button handler for the me screen that closes it by calling finish on the activity.
 */
package com.iu.activity;

import android.view.View;

class MeBackClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeBackClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
