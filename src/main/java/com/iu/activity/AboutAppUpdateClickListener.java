package com.iu.activity;

import android.view.View;

/**
 * The result listener is registered before the second call, which takes the context.
 */
class AboutAppUpdateClickListener implements View.OnClickListener {

    final IUAboutAppActivity activity;

    AboutAppUpdateClickListener(IUAboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.umeng.update.c.a(new UpdateResultListener(this));
        com.umeng.update.c.b(activity.context);
    }
}
