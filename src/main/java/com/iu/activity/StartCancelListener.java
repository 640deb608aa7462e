/*
 * Cancel callback for the start screen's dialog: it closes the dialog and goes on to the splash
 * screen without creating a shortcut.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class StartCancelListener implements BaseDialog.CancelListener {

	final IUStartActivity activity;

	StartCancelListener(IUStartActivity activity, BaseDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	private final BaseDialog dialog;

	@Override
	public void onCancel() {
		dialog.cancel();
		activity.goToSplash();
	}

}
