/*
 * Closes the group message publishing activity when clicked, without saving or sending any text
 * typed so far.
 */
package com.iu.activity;

import android.view.View;

class PublishGroupMessageFinishClickListener implements android.view.View.OnClickListener {
    final IUPublishGroupMessageActivity outer;

    PublishGroupMessageFinishClickListener(IUPublishGroupMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
