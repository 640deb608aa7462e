/*
 * Moves the calendar forward one month and shows the label that nextMonth returns in the dialog
 * title.
 */
package com.iu.dialog;

import android.view.View;

class NextMonthListener implements View.OnClickListener {

	final RemindTimeDialog owner;

	NextMonthListener(RemindTimeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.titleView.setText(owner.calendar.nextMonth());
	}

}
