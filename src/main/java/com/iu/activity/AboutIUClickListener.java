/*
 * Opens the AboutIUActivity screen when the attached view is tapped, starting it from the
 * about-app activity's context.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * [关于IU...] 被点击时的事件响应者
 */
class AboutIUClickListener implements View.OnClickListener {
	final IUAboutAppActivity activity;
	
	AboutIUClickListener(IUAboutAppActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View arg0) {
		activity.context.startActivity(new Intent(activity.context, com.iu.activity.AboutIUActivity.class));
	}

}
