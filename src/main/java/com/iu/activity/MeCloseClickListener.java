/*
 * Close-button handler for the me screen that closes it by calling finish on the activity.
 */
package com.iu.activity;

import android.view.View;

class MeCloseClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeCloseClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
