/*
 * On tap, sends a follow request for the searched user's uid through the adapter's followRequest,
 * with no confirmation dialog.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.model.SearchUser;

class UnfollowClickListener implements View.OnClickListener {
    final IUSearchUserAdapter adapter;
    private final SearchUser user;

    UnfollowClickListener(final IUSearchUserAdapter a, SearchUser user) {
        this.adapter = a;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        adapter.followRequest.followUser(user.uid);
    }
}
