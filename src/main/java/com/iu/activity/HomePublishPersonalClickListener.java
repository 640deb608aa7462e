/*
 * Click handler on the home screen that starts IUPublishPersonalMessageActivity with an explicit
 * intent. The intent carries no extras and is started from the activity's context field.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class HomePublishPersonalClickListener implements View.OnClickListener {

    final IUHomeActivity activity;

    HomePublishPersonalClickListener(IUHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, IUPublishPersonalMessageActivity.class);
        activity.context.startActivity(intent);
    }
}
