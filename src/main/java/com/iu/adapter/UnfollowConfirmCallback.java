/*
 * On confirm, sends the unfollow request for the chosen user's uid through the adapter reached via
 * FollowCancelClickListener, then closes the confirmation dialog.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;
import com.iu.model.SearchUser;

class UnfollowConfirmCallback implements BaseDialog.ConfirmListener {
    final FollowCancelClickListener listener;
    private final SearchUser user;
    private final BaseDialog confirmDialog;

    UnfollowConfirmCallback(final FollowCancelClickListener listener, SearchUser user, BaseDialog confirmDialog) {
        this.listener = listener;
        this.user = user;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        listener.adapter.followRequest.unfollowUser(user.uid);
        confirmDialog.cancel();
    }
}
