/*
 * Forward menu-item handler on the message screen: it dismisses forwardPopup, then opens the
 * comment bar's forward input for the current messageId.
 */
package com.iu.activity;

import android.view.View;

class MessageMenuItemClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageMenuItemClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.forwardPopup.dismiss();
        activity.commentBar.showForwardInput(activity.messageId);
    }
}
