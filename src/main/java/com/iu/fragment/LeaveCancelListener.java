/*
 * Cancel handler for the leave or dissolve prompt: it only cancels the dialog it was given and
 * sends no request.
 */
package com.iu.fragment;

import com.iu.dialog.BaseDialog;

class LeaveCancelListener implements BaseDialog.CancelListener{
	final LeaveClassClickListener owner;LeaveCancelListener(LeaveClassClickListener owner,BaseDialog dialog){this.owner=owner;this.dialog=dialog;}
	private final BaseDialog dialog;
	@Override
	public void onCancel() {
		dialog.cancel();
	}
}
