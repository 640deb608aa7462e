/*
 * Closes the owning RemindTimeDialog on cancel, so its date callback is not called.
 */
package com.iu.dialog;

class CancelRemindTimeListener implements BaseDialog.CancelListener {

	final RemindTimeDialog owner;

	CancelRemindTimeListener(RemindTimeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onCancel() {
		owner.cancel();
	}

}
