package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * Publish popup, homework item: closes the popup and opens the homework editor.
 */
class ClassPublishHomeworkListener implements android.view.View.OnClickListener {

	final IUClassActivity activity;

	ClassPublishHomeworkListener(IUClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.startActivity(new Intent(activity, IUPublishClassHomeworkActivity.class));
	}
}
