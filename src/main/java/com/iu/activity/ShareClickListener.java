/*
 * On click, opens the comment bar's input for the open message, identified by its id.
 */
package com.iu.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    ShareClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.commentBar.showCommentInput(outer.messageId);
    }
}
