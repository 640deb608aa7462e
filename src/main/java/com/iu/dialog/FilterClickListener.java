/*
 * Opens a fresh university picker each time the school label is tapped, and hands the picker's
 * result to a PickerResultListener that updates the owning filter dialog.
 */
package com.iu.dialog;

import android.view.View;

class FilterClickListener implements View.OnClickListener
{
	final IUHomePageFilterDialog dialog;

	FilterClickListener(IUHomePageFilterDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		UniversityPickerDialog schoolDialog = new UniversityPickerDialog(dialog.filterContext, false);
		schoolDialog.setSchoolListener(new PickerResultListener(this));
				
		schoolDialog.show();
	}
}
