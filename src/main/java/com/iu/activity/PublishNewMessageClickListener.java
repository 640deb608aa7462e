/*
 * From the my-publish screen, starts the personal message publishing activity with an explicit
 * intent on the activity's context.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class PublishNewMessageClickListener implements View.OnClickListener {
    final IUMyPublishActivity outer;

    PublishNewMessageClickListener(IUMyPublishActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.context.startActivity(new Intent(outer.context, com.iu.activity.IUPublishPersonalMessageActivity.class));
    }
}
