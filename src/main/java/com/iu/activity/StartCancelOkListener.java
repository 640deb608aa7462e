/*
 * Confirm callback for the start screen's dialog: it creates the shortcut, closes the dialog, and
 * then goes on to the splash screen.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class StartCancelOkListener implements BaseDialog.ConfirmListener {

	final IUStartActivity activity;

	StartCancelOkListener(IUStartActivity activity, BaseDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	private final BaseDialog dialog;

	@Override
	public void onConfirm() {
		activity.createShortcut();
		dialog.cancel();
		activity.goToSplash();
	}

}
