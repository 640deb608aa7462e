/*
 * Toggles the adapter's shared action popup for the top to-do row: a tap while it shows closes it,
 * otherwise the buttons are rebound to this item's message id and the popup is centred over the
 * content view.
 */
package com.iu.adapter;

import android.view.Gravity;
import android.view.View;

import com.iu.model.ToDoItem;

class ToggleDetailPopupClickListener implements View.OnClickListener {
    final ToDoListAdapter adapter;
    private final ToDoItem item;

    ToggleDetailPopupClickListener(final ToDoListAdapter adapter, ToDoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.popupWindow.isShowing()) {
            adapter.popupWindow.dismiss();
        } else {
            adapter.bindButtons(item.messageId);
            // The popup is not shown if the content view was not found.
            if (adapter.rootView != null) {
                adapter.popupWindow.showAtLocation(adapter.rootView,
                        Gravity.CENTER, 0, 0);
            }
        }
    }
}
