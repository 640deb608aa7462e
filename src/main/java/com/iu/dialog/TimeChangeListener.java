/*
 * Copies each TimePicker change into the dialog's hour and minute, which the confirm listener
 * applies to the selected date.
 */
package com.iu.dialog;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener {

	final RemindTimeDialog owner;

	TimeChangeListener(RemindTimeDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		owner.hour = hourOfDay;
		owner.minute = minute;
	}

}
