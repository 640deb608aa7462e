/*
 * Posts a ResultEvent with the comment's id, author display name and author uid on the default
 * EventBus. CommentAdapter sets it on the frame and name of other users' comments.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.IUComment;

class CommentEventClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUComment comment;

    CommentEventClickListener(CommentAdapter adapter, IUComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ResultEvent(comment.commentId, comment.commenterDisplayName, comment.commenterUid));
    }

}
