package com.iu.activity;

import android.view.View;

/**
 * The avatar row: asks whether to upload a new avatar (then crop and upload).
 */
class MeRefreshClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeRefreshClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showConfirmDialog();
    }
}
