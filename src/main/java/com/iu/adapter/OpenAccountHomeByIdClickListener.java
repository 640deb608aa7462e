/*
 * Opens IUAccountHomePageActivity for the receiver of a private letter, passing receiverId as the
 * UID extra and starting it from the PrivateLetterAdapter's context.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.PrivateLetter;

class OpenAccountHomeByIdClickListener implements View.OnClickListener {
    final PrivateLetterAdapter adapter;
    private final PrivateLetter user;

    OpenAccountHomeByIdClickListener(final PrivateLetterAdapter adapter, PrivateLetter user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        // receiverId is used here, while the ByName and ByUid listeners pass senderId.
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, user.receiverId);
        adapter.context.startActivity(intent);
    }
}
