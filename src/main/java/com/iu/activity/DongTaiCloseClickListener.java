/*
 * Click handler for the IUDongTaiActivity screen that closes it by calling finish on the activity
 * it was built with.
 */
package com.iu.activity;

import android.view.View;

class DongTaiCloseClickListener implements View.OnClickListener {
    final IUDongTaiActivity activity;

    DongTaiCloseClickListener(IUDongTaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
