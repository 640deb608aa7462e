/*
 * Closes the homework publishing activity when clicked, without saving or sending anything typed
 * so far.
 */
package com.iu.activity;

import android.view.View;

class PublishHomeworkFinishClickListener implements View.OnClickListener {
    final IUPublishClassHomeworkActivity outer;

    PublishHomeworkFinishClickListener(IUPublishClassHomeworkActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
