/*
 * Cancels the calendar dialog when its cancel button fires, without reporting any date to the date
 * listener.
 */
package com.iu.dialog;

/**
 * 取消实例
 *
 */
class CalendarCancelListener implements BaseDialog.CancelListener {

    final CalendarDialog dialog;

    CalendarCancelListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
