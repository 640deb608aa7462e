/*
 * Click handler for the IUGetRelevantClassActivity screen that closes it by calling finish on the
 * activity it was built with.
 */
package com.iu.activity;

import android.view.View;

class GetRelevantCloseClickListener implements View.OnClickListener {

    final IUGetRelevantClassActivity activity;

    GetRelevantCloseClickListener(IUGetRelevantClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
