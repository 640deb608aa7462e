/*
 * Calls previousMonth on the dialog's calendar and shows the text it returns in the centre label.
 */
package com.iu.dialog;

import android.view.View;

class CalendarPrevClickListener implements View.OnClickListener {

    final CalendarDialog dialog;

    CalendarPrevClickListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.centerLabel.setText(dialog.calendar.previousMonth());
    }
}
