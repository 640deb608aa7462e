/*
 * University popup choice that resets the filter to the user's own university. It labels the
 * button with that name from the college database, then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

import com.iu.database.CollegeDatabaseHelper;

class FilterBarSchoolSelect implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarSchoolSelect(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.univPopup.dismiss();
		this.bar.universityId = this.bar.userInfo.univsId;
		this.bar.univButton.setText(new CollegeDatabaseHelper(this.bar.context)
				.getUniversityName(this.bar.universityId));
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
