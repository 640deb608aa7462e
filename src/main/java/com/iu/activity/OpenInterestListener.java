/*
 * Launches the interest screen from the personal-publish activity, passing edit mode as an intent
 * extra.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开{@link IUMyInterestActivity}的响应者
 */
class OpenInterestListener implements View.OnClickListener {
	final IUPublishPersonalMessageActivity activity;
	
	OpenInterestListener(IUPublishPersonalMessageActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, IUMyInterestActivity.class);
		// Selects the edit mode of IUMyInterestActivity through its EXTRA_MODE key.
		intent.putExtra(IUMyInterestActivity.EXTRA_MODE, IUMyInterestActivity.MODE_EDIT_INTEREST);
		activity.context.startActivity(intent);
	}

}
