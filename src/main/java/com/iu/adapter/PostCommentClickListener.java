/*
 * Posts a ProgressEvent with the adapter's replyTargetId. The id is read at click time, so any
 * later setReplyTargetId call is reflected.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;

class PostCommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    PostCommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ProgressEvent(adapter.replyTargetId));
    }

}
