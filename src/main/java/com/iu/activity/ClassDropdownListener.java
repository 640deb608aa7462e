package com.iu.activity;

import android.view.View;

/**
 * Publish button: toggles the publish popup below it, so a tap while it shows closes it.
 */
class ClassDropdownListener implements android.view.View.OnClickListener {

	final IUClassActivity activity;

	ClassDropdownListener(IUClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.popupWindow.showAsDropDown(activity.publishButton);
		}
	}
}
