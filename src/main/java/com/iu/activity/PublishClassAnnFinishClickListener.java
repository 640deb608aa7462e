/*
 * Closes the class announcement publishing activity when clicked, without saving anything typed.
 */
package com.iu.activity;

import android.view.View;

class PublishClassAnnFinishClickListener implements View.OnClickListener {
    final IUPublishClassAnnActivity outer;

    PublishClassAnnFinishClickListener(IUPublishClassAnnActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
