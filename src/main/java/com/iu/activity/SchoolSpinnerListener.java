/*
 * Stores the chosen university's id and name on the register activity when the university spinner
 * changes, and clears them when nothing is selected.
 */
package com.iu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.iu.database.CollegeDatabaseHelper;

/**
 * 大学列表选择改变的响应事件.
 * @see {@link IURegisterStepOneActivity#universityList}
 * @see {@link IURegisterStepOneActivity#univsAdapter}
 */
class SchoolSpinnerListener implements AdapterView.OnItemSelectedListener {

	final IURegisterStepOneActivity activity;
	
	SchoolSpinnerListener(IURegisterStepOneActivity context) {
		activity= context;
	}
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		CollegeDatabaseHelper helper = new CollegeDatabaseHelper(activity.context);
		// store selected university id and its name
		activity.univsSelected = activity.universityList.get(position).id;
		// position indexes universityList, which ProvinceSpinnerListener fills for the current
		// province.
		activity.univsText.setText(activity.universityList.get(position).name);
		helper.close();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
        // 0 is the unselected value that RegisterNextListener rejects before moving on.
        activity.univsSelected = 0;
        activity.univsText.setText("");
	}

}
