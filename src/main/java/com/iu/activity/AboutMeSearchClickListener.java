/*
 * Starts the user search screen from the about-me activity whenever the attached search button is
 * clicked.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * [搜索]按钮的事件响应者
 *
 */
class AboutMeSearchClickListener implements View.OnClickListener {
	final IUAboutMeActivity activity;
	AboutMeSearchClickListener(IUAboutMeActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.context.startActivity(new Intent(activity.context, IUSearchUserActivity.class));
	}
}
