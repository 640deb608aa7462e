/*
 * Applies a university picked in the selector dialog to the filter bar. Picking another university
 * while publisherFilter is "B" is refused with a toast and changes nothing. Otherwise the id is
 * stored, the button shows the name read from the college database, and the condition is rebuilt
 * and announced.
 */
package com.iu.compoment;

import android.widget.Toast;

import com.iu.database.CollegeDatabaseHelper;
import com.iu.dialog.UniversityPickerDialog;

class FilterBarSchoolPickListener implements UniversityPickerDialog.SchoolSelectListener {
	final MessageFilterBar bar;

	FilterBarSchoolPickListener(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onSchoolSelected(int provinceId, int universityId, int collegeId) {
		if ((universityId != this.bar.userInfo.univsId)
				&& (this.bar.publisherFilter.equals("B"))) {
			Toast.makeText(this.bar.context, "筛选其他学校的信息时不能选择发布者为学院!",
					Toast.LENGTH_LONG).show();
		} else {
			this.bar.universityId = universityId;
			this.bar.univButton.setText(new CollegeDatabaseHelper(
					this.bar.context).getUniversityName(this.bar.universityId));
			this.bar.buildConditionStr();
			this.bar.notifyConditionChanged();
		}
	}
}
