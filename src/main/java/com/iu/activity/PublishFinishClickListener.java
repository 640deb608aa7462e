/*
 * Closes the my-publish activity when clicked, with no further work.
 */
package com.iu.activity;

import android.view.View;

class PublishFinishClickListener implements View.OnClickListener {
    final IUMyPublishActivity outer;

    PublishFinishClickListener(IUMyPublishActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
