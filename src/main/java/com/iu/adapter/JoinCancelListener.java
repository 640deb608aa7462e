/*
 * Cancel action for the join confirmation dialog: it only cancels the dialog it was given and
 * sends no join request.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;

class JoinCancelListener implements BaseDialog.CancelListener {

	final JoinClickListener clickListener;
	private final BaseDialog dialog;

	JoinCancelListener(JoinClickListener clickListener, BaseDialog dialog) {

		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		dialog.cancel();
	}
}
