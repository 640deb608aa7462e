/*
 * Stores each date the calendar reports into the owning RemindTimeDialog, where the confirm
 * listener later adds the chosen time.
 */
package com.iu.dialog;

import com.iu.compoment.CalendarView;

import java.util.Date;

class CalendarDateListener implements CalendarView.OnDateSelectedListener {

	final RemindTimeDialog owner;

	CalendarDateListener(RemindTimeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onDateSelected(Date date) {
		owner.selectedDate = date;
	}

}
