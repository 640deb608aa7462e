/*
 * Handles the popup's Read button: closes the shared popup, then opens IUMessageActivity for the
 * chosen to-do message.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUMessageActivity;

class ReadClickListener implements View.OnClickListener {
    final ToDoListAdapter adapter;
    private final int position;

    ReadClickListener(final ToDoListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        Intent intent = new Intent(adapter.context, IUMessageActivity.class);
        // position carries the message id from bindButtons, so it is passed as the message id
        // extra.
        intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, position);
        adapter.context.startActivity(intent);
    }
}
