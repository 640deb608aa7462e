package com.iu.activity;

import android.view.View;

/**
 * Delegates to refreshProfile and does nothing else.
 */
class MeRefreshClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeRefreshClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshProfile();
    }
}
