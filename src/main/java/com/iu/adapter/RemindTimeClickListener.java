/*
 * Handles the popup's change-remind-time button: closes the popup, opens a RemindTimeDialog, and
 * routes the picked date to RemindTimeSelectedCallback.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.dialog.RemindTimeDialog;

class RemindTimeClickListener implements View.OnClickListener {
    final ToDoListAdapter adapter;
    private final int position;

    RemindTimeClickListener(final ToDoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        // Kept on the adapter so onResponse can close it once the server confirms the change.
        adapter.datePickerDialog = new RemindTimeDialog(adapter.context);
        adapter.datePickerDialog.setCallback(new RemindTimeSelectedCallback(this, position));
        adapter.datePickerDialog.show();
    }
}
