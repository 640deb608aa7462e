/*
 * Opens the account home page of a user from search results, passing the SearchUser's uid as the
 * UID extra and starting the activity from the IUSearchUserAdapter's context.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.SearchUser;

class OpenUserHomeClickListener implements View.OnClickListener {
    final IUSearchUserAdapter adapter;
    private final SearchUser user;

    OpenUserHomeClickListener(final IUSearchUserAdapter a, SearchUser user) {
        this.adapter = a;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, user.uid);
        adapter.context.startActivity(intent);
    }


}
