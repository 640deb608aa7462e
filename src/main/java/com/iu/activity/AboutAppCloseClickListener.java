/*
 * Click handler for the about-app screen that closes it by calling finish on the activity it was
 * built with.
 */
package com.iu.activity;

import android.view.View;

class AboutAppCloseClickListener implements View.OnClickListener {

    final IUAboutAppActivity activity;

    AboutAppCloseClickListener(IUAboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
