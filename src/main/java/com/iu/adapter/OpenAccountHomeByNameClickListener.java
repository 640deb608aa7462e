/*
 * Opens IUAccountHomePageActivity for the sender of a private letter, passing senderId as the UID
 * extra and starting it from the PrivateLetterAdapter's context.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.PrivateLetter;

class OpenAccountHomeByNameClickListener implements View.OnClickListener {
    final PrivateLetterAdapter adapter;
    private final PrivateLetter user;

    OpenAccountHomeByNameClickListener(final PrivateLetterAdapter adapter, PrivateLetter user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        // Same extra as OpenAccountHomeByUidClickListener: both pass senderId.
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, user.senderId);
        adapter.context.startActivity(intent);
    }
}
