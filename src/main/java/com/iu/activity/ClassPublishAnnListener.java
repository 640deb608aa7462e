package com.iu.activity;

import android.content.Intent;
import android.view.View;

/**
 * Publish popup, announcement item: closes the popup and opens the announcement editor.
 */
class ClassPublishAnnListener implements android.view.View.OnClickListener {

	final IUClassActivity activity;

	ClassPublishAnnListener(IUClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.startActivity(new Intent(activity, IUPublishClassAnnActivity.class));
	}
}
