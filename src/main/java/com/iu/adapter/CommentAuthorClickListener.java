/*
 * Opens IUAccountHomePageActivity for a comment's author, passing commenterUid under UID_EXTRA.
 * CommentAdapter attaches it to the avatar only on comments written by someone other than the
 * current user.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.IUComment;

class CommentAuthorClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUComment comment;

    CommentAuthorClickListener(CommentAdapter adapter, IUComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, comment.commenterUid);
        adapter.context.startActivity(intent);
    }

}
