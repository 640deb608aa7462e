/*
 * Click handler that starts IUAccountHomePageActivity from the activity's context3 field. It
 * passes publisherUid as an extra under the UID_EXTRA key defined by the target class.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class MessageOpenAccountClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageOpenAccountClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到发布人的账号主页
        Intent intent = new Intent(activity.context3, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, activity.publisherUid);
        activity.context3.startActivity(intent);
    }
}
