/*
 * Click handler on the IUGetRelevantClassActivity screen that starts IUCreateClassActivity with an
 * explicit intent from the activity's context field. The current screen is not finished.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class GetRelevantCreateClassClickListener implements View.OnClickListener {

    final IUGetRelevantClassActivity activity;

    GetRelevantCreateClassClickListener(IUGetRelevantClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.context.startActivity(new Intent(activity.context, IUCreateClassActivity.class));
    }
}
