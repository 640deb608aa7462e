/*
 * Closes the owning UniversityPickerDialog when its cancel action fires, without calling the
 * school listener.
 */
package com.iu.dialog;

class CancelAreaListener implements BaseDialog.CancelListener{

	final UniversityPickerDialog owner;
	
	CancelAreaListener(UniversityPickerDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onCancel() {
		owner.cancel();
	}
	
}
