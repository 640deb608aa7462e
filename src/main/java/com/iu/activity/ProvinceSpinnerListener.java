/*
 * When a province is picked, stores its id and name on the register activity, resets the
 * university choice and reloads universityList from the college database for that province. When
 * nothing is selected, both ids go back to 0, the value the other listeners treat as unselected.
 */
package com.iu.activity;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.iu.database.CollegeDatabaseHelper;
import com.iu.model.University;

/**
 * 省份列表{@link IURegisterStepOneActivity#provinceSpinner}选择改变的响应事件.<br>
 *<li>从数据库加载该省份的大学</li>
 * @see {@link IURegisterStepOneActivity#provinceList}
 * @see {@link IURegisterStepOneActivity#universityList}
 * @see {@link CollegeDatabaseHelper}
 */
class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {

	final IURegisterStepOneActivity activity;
	
	ProvinceSpinnerListener(IURegisterStepOneActivity context) {
		activity= context;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView, int pos, long id) {
		// The old universities are cleared and the adapter notified first, so the dropdown drops
		// schools of the previous province at once.
		activity.universityList.clear();
		activity.univsAdapter.notifyDataSetChanged();
		CollegeDatabaseHelper helper = new CollegeDatabaseHelper(activity.context);
		// store selected id and its name
		activity.provinceId = activity.provinceList.get(pos).id;
		activity.provinceText.setText(activity.provinceList.get(pos).name);
		activity.univsSelected = 0; // clear previous selection
		// load universities in the new province.
		Cursor cursor = helper.queryUniversities(activity.provinceId);
		while(cursor.moveToNext()) {
			// Reads columns 0 and 2 as ints and column 1 as the name.
			University uni = new University(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
			activity.universityList.add(uni);
		}
		cursor.close();
		helper.close();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		activity.provinceId = 0;
        activity.univsSelected = 0;
	}

}
