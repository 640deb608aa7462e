/*
 * Applies a university chosen in the picker to the filter dialog. It stores the university's id,
 * shows its name as looked up by CollegeDatabaseHelper, clears the other filters and recomputes
 * isLocalSchool.
 */
package com.iu.dialog;

import com.iu.database.CollegeDatabaseHelper;

class PickerResultListener implements UniversityPickerDialog.SchoolSelectListener
{
	final FilterClickListener parent;

	PickerResultListener(FilterClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onSchoolSelected(int provinceId, int uniId, int conId)
	{
		parent.dialog.schoolId = uniId + "";
		
		CollegeDatabaseHelper collegeDatabaseHelper = new CollegeDatabaseHelper(parent.dialog.filterContext);
		
		parent.dialog.schoolText.setText(collegeDatabaseHelper.getUniversityName(uniId));
		
		parent.dialog.resetFilters();
		// provinceId and conId are ignored; e.g. a user whose univsId is 10 gets true for picking
		// 10 and false for picking 11.
		parent.dialog.isLocalSchool = (parent.dialog.userSchool.univsId == uniId);
	}
}
