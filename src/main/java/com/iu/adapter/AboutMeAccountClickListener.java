/*
 * Opens IUAccountHomePageActivity for the bound message's commenter, passing message.commenter
 * under UID_EXTRA. adapter.context is both the Intent source and the launcher. AboutMeAdapter
 * shares one instance between a row's avatar and name.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.AboutMeMessage;

class AboutMeAccountClickListener implements View.OnClickListener {

    final AboutMeAdapter adapter;
    private final AboutMeMessage message;

    AboutMeAccountClickListener(AboutMeAdapter adapter, AboutMeMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, message.commenter);
        adapter.context.startActivity(intent);
    }

}
