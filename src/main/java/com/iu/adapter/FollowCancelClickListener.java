/*
 * Asks for confirmation before unfollowing a searched user, naming the user by displayName in the
 * message. Confirm goes to UnfollowConfirmCallback, which sends the unfollow through the adapter's
 * followRequest; cancel goes to CancelDialogCallback, which only closes the dialog.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.dialog.BaseDialog;
import com.iu.model.SearchUser;

class FollowCancelClickListener implements View.OnClickListener {
    final IUSearchUserAdapter adapter;
    private final SearchUser user;

    FollowCancelClickListener(final IUSearchUserAdapter a, SearchUser user) {
        this.adapter = a;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final BaseDialog confirmDialog = new BaseDialog(adapter.context);
        final String message = "您确定要取消关注 " + user.displayName + " 吗?";
        confirmDialog.showMessage(message);
        confirmDialog.setCancelListener(new CancelDialogCallback(this, confirmDialog));
        confirmDialog.setConfirmListener(new UnfollowConfirmCallback(this, user, confirmDialog));
        confirmDialog.show();
    }
}
