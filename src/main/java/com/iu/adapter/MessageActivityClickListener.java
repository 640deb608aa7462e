package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUMessageActivity;
import com.iu.model.AboutMeMessage;

class MessageActivityClickListener implements View.OnClickListener {

    final AboutMeAdapter adapter;
    private final AboutMeMessage message;

    MessageActivityClickListener(AboutMeAdapter adapter, AboutMeMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    /**
     * Opens IUMessageActivity for this message, with messageId under EXTRA_MESSAGE_ID. adapter.context
     * is the Intent source and the launcher.
     */
    @Override public void onClick(View view) {
        Intent intent = new Intent(adapter.context, IUMessageActivity.class);
        intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, message.messageId);
        adapter.context.startActivity(intent);
    }

}
