/*
 * Replies to one comment from the comment bar. It trims the input and writes it back into the
 * field. Empty text shows a long toast and stops. Otherwise commentRequest.replyToComment receives
 * the target comment id, the target's name and the text.
 */
package com.iu.compoment;

import android.view.View;
import android.widget.Toast;

class ReplySubmitListener implements View.OnClickListener {
    final IUCommentBar commentBar;
    private final int replyToId;
    /**
     * Fixed when the listener is built. Each reply target needs its own listener.
     */
    private final String targetName;

    ReplySubmitListener(IUCommentBar bar, int replyId, String name) {
        this.commentBar = bar;
        this.replyToId = replyId;
        this.targetName = name;
    }

    @Override
    public void onClick(View v) {
        String content = commentBar.commentInput.getText().toString().trim();
        commentBar.commentInput.setText(content);

        // The check runs after trimming, so whitespace-only replies are rejected too.
        if (content.length() == 0) {
            Toast.makeText(commentBar.context, "回复内容不能为空!", Toast.LENGTH_LONG).show();
            return;
        }

        commentBar.commentRequest.replyToComment(replyToId, targetName, content);
    }
}
