/*
 * Calls nextMonth on the dialog's calendar and shows the text it returns in the centre label.
 */
package com.iu.dialog;

import android.view.View;

class CalendarNextClickListener implements View.OnClickListener {

    final CalendarDialog dialog;

    CalendarNextClickListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.centerLabel.setText(dialog.calendar.nextMonth());
    }
}
