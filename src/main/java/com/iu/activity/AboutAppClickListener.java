/*
 * Click handler for the about-app screen; each click opens a new feedback dialog built on the
 * activity's context.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.FeedbackDialog;

class AboutAppClickListener implements View.OnClickListener {
    final IUAboutAppActivity activity;

    AboutAppClickListener(IUAboutAppActivity aboutapp) {
        activity = aboutapp;
    }

    @Override
    public void onClick(View view) {
        FeedbackDialog dialog = new FeedbackDialog(activity.context);
        dialog.show();
    }
}
