/*
 * Click handler for the create-class screen that closes it by calling finish on the activity it
 * was built with.
 */
package com.iu.activity;

import android.view.View;

class CreateClassCloseClickListener implements View.OnClickListener {

    final IUCreateClassActivity activity;

    CreateClassCloseClickListener(IUCreateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
