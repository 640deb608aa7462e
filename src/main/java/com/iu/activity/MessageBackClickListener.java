/*
 * Back-button handler for the message screen that closes it by calling finish on the activity.
 */
package com.iu.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageBackClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
