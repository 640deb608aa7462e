/*
 * Guards the university dropdown: until a province is chosen it shows a toast. Otherwise it
 * refreshes the university adapter and opens the spinner.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 选择学校前检查是否已选择省份，然后弹出学校列表
 */
class ProvinceCheckListener implements View.OnClickListener {
	final IURegisterStepOneActivity activity;
	
	ProvinceCheckListener(IURegisterStepOneActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		// provinceId 0 is the unselected state set by ProvinceSpinnerListener.
		if (activity.provinceId == 0) {
			Toast.makeText(activity.context, "请先选择省份!", Toast.LENGTH_LONG).show();
		} else {
			activity.univsAdapter.notifyDataSetChanged();
			activity.univsSpinner.performClick();
		}
	}
}
