/*
 * Click handler on the about-app screen: it registers a new UpdateResultListener with the static
 * Umeng update agent, then asks the agent to check for updates using the activity's context field.
 */
package com.iu.activity;

import android.view.View;
import com.umeng.update.UmengUpdateAgent;

class AboutAppUpdateClickListener implements View.OnClickListener {

    final IUAboutAppActivity activity;

    AboutAppUpdateClickListener(IUAboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
        UmengUpdateAgent.update(activity.context);
    }
}
