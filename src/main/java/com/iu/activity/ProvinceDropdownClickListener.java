/*
 * Opens the province spinner. On the first click, while the adapter is still empty, it first fills
 * the shared provinceList from the college database.
 */
package com.iu.activity;

import android.database.Cursor;
import android.view.View;

import com.iu.database.CollegeDatabaseHelper;
import com.iu.model.IdNamePair;

/**
 * [省份]按钮点击后的事件响应者
 * @see {@link IURegisterStepOneActivity#provinceAdapter}
 * @see {@link IURegisterStepOneActivity#provinceList}
 * @see IURegisterStepOneActivity#provinceSpinner
 * @see {@link CollegeDatabaseHelper}
 */
class ProvinceDropdownClickListener implements View.OnClickListener {
	final IURegisterStepOneActivity activity;
	
	ProvinceDropdownClickListener(IURegisterStepOneActivity context) {
		activity= context;
	}

	
	@Override
	public void onClick(View arg0) {
		// 首次点击时从数据库加载省份列表.
        if (activity.provinceAdapter.getCount() == 0) {
    		CollegeDatabaseHelper helper = new CollegeDatabaseHelper(activity.context);
    		Cursor cursor = helper.queryProvinces();
    		while(cursor.moveToNext()) {
    			// Column 0 is read as the id and column 1 as the name.
    			IdNamePair province = new IdNamePair(cursor.getInt(0), cursor.getString(1));
    			activity.provinceList.add(province);
    		}
    		// Cursor and helper are both closed before the adapter is notified, so the database is
    		// released on every load.
    		cursor.close();
    		helper.close();
    		activity.provinceAdapter.notifyDataSetChanged();
        }

        activity.provinceSpinner.performClick();
	}
}
