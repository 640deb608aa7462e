/*
 * Moves the calendar back one month and shows the label that previousMonth returns in the dialog
 * title.
 */
package com.iu.dialog;

import android.view.View;

class PreviousMonthListener implements View.OnClickListener {

	final RemindTimeDialog owner;

	PreviousMonthListener(RemindTimeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.titleView.setText(owner.calendar.previousMonth());
	}

}
