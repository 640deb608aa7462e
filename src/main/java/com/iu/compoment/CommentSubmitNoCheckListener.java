/*
 * Trims the comment bar's text, writes it back, and forwards the message with that text through
 * commentRequest.forwardMessage. Unlike the other submit listeners, it sends even when the text is
 * empty.
 */
package com.iu.compoment;

import android.view.View;

class CommentSubmitNoCheckListener implements View.OnClickListener {
    
	final IUCommentBar commentBar;
	private final int commentId;

    CommentSubmitNoCheckListener(IUCommentBar bar, int id) {
        this.commentBar = bar;
        this.commentId = id;
    }

    @Override
    public void onClick(View v) {
        String content = commentBar.commentInput.getText().toString().trim();
        commentBar.commentInput.setText(content);
        commentBar.commentRequest.forwardMessage(commentId, content);
    }
}
