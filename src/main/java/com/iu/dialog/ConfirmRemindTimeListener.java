/*
 * On confirm, merges the chosen hour and minute into the selected date with seconds zeroed, passes
 * it to the callback if set, and closes the dialog.
 */
package com.iu.dialog;

class ConfirmRemindTimeListener implements BaseDialog.ConfirmListener{

	final RemindTimeDialog owner;
	
	ConfirmRemindTimeListener(RemindTimeDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onConfirm() {
		// The shared Date is changed in place, so the callback receives the same object the dialog
		// holds.
		owner.selectedDate.setHours(owner.hour);
		owner.selectedDate.setMinutes(owner.minute);
		owner.selectedDate.setSeconds(0);
		if(owner.callback != null){
			owner.callback.onDateSelected(owner.selectedDate);
		}
		owner.cancel();
	}

}
