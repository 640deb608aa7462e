/*
 * On confirm, hands the current province, university and academy ids to the dialog's school
 * listener, if one is set, then closes the dialog.
 */
package com.iu.dialog;

class ConfirmAreaListener implements BaseDialog.ConfirmListener{

	final UniversityPickerDialog owner;
	
	ConfirmAreaListener(UniversityPickerDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onConfirm() {
		if(owner.schoolListener != null){
			owner.schoolListener.onSchoolSelected(owner.provinceIndex, owner.univIndex, owner.academyIndex);
		}
		owner.cancel();		
	}

}
