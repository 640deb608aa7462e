/*
 * Turns the date picked in a reminder-time dialog into a to-do entry for the open message.
 */
package com.iu.activity;

import java.util.Date;

import com.iu.config.MessageApi2;
import com.iu.dialog.RemindTimeDialog;
import com.iu.util.DateFormatType;
import com.iu.util.DateUtil;

class DatePickCallback implements RemindTimeDialog.DateCallback {
    final DatePickClickListener activity;
    private final MessageApi2 picker;

    DatePickCallback(DatePickClickListener datepickclicklistener, MessageApi2 messageapi2) {
        activity = datepickclicklistener;
        picker = messageapi2;
    }

    @Override
    public void onDateSelected(Date date) {
        // The message id is read through the click listener back to its activity, and the date is
        // sent as a year-month-day-hour-minute-second string.
        picker.addToDoList(activity.outer.messageId, DateUtil.formatDate(date, DateFormatType.YYYY_MM_DD_HH_MM_SS));
    }
}
