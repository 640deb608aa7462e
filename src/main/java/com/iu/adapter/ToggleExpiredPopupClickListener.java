package com.iu.adapter;

import android.view.Gravity;
import android.view.View;

import com.iu.model.ToDoItem;

/**
 * Toggles the shared popup for a normal row, but does nothing while note equals "过期" (expired).
 */
class ToggleExpiredPopupClickListener implements View.OnClickListener {
    final ToDoListAdapter adapter;
    private final ToDoItem item;

    ToggleExpiredPopupClickListener(final ToDoListAdapter adapter, ToDoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // note must already be set, as getView does before attaching this listener; a null note
        // would throw NullPointerException.
        if (!item.note.equals("过期")) {
            if (adapter.popupWindow.isShowing()) {
                adapter.popupWindow.dismiss();
            } else {
                // Rebinding before showing makes the popup's buttons act on this row's message.
                adapter.bindButtons(item.messageId);
                if (adapter.rootView != null) {
                    adapter.popupWindow.showAtLocation(adapter.rootView,
                            Gravity.CENTER, 0, 0);
                }
            }
        }
    }
}
