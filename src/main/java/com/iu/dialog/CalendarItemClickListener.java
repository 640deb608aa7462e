/*
 * Records each day tapped in the calendar as the dialog's selected date, so the last tap before
 * confirm is the one reported.
 */
package com.iu.dialog;

import com.iu.compoment.CalendarView;

import java.util.Date;

class CalendarItemClickListener implements CalendarView.ItemClickListener {

    final CalendarDialog dialog;

    CalendarItemClickListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(Date date) {
        dialog.selectedDate = date;
    }
}
