/*
 * Receives the date picked in RemindTimeDialog and asks the adapter's dataManager to update that
 * message's remind time.
 */
package com.iu.adapter;

import com.iu.dialog.RemindTimeDialog;
import com.iu.util.DateFormatType;
import com.iu.util.DateUtil;

import java.util.Date;

class RemindTimeSelectedCallback implements RemindTimeDialog.DateCallback {
    final RemindTimeClickListener listener;
    private final int position;

    RemindTimeSelectedCallback(final RemindTimeClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onDateSelected(Date date) {
        // Formatted with the YYYY_MM_DD_HH_MM_SS type before sending; the dialog stays open until
        // onResponse sees a successful reply.
        listener.adapter.dataManager.updateRemindTime(position, DateUtil.formatDate(date, DateFormatType.YYYY_MM_DD_HH_MM_SS));
    }
}
