/*
 * On confirm, hands the dialog's currently selected date to its date listener, if one is set, and
 * then cancels the dialog.
 */
package com.iu.dialog;

/**
 * 确定保存实例
 *
 */
class CalendarConfirmListener implements BaseDialog.ConfirmListener {
    final CalendarDialog dialog;

    CalendarConfirmListener(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        if (dialog.dateListener != null) {
            dialog.dateListener.onDateSelected(dialog.selectedDate);
        }
        // Runs even when no date listener is registered, so confirm always closes the dialog.
        dialog.cancel();
    }
}
