/*
 * On click, builds a message API and a reminder-time dialog on the activity's context, links them
 * through a DatePickCallback, and shows the dialog.
 */
package com.iu.activity;

import android.view.View;

import com.iu.config.MessageApi2;
import com.iu.dialog.RemindTimeDialog;

class DatePickClickListener implements android.view.View.OnClickListener {
    final IUMessageActivity outer;

    DatePickClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        MessageApi2 picker = new MessageApi2(outer.context3);
        RemindTimeDialog dialog = new RemindTimeDialog(outer.context3);
        dialog.setCallback(new DatePickCallback(this, picker));
        dialog.show();
    }
}
