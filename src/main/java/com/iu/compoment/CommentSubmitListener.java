/*
 * Posts a comment on one item from the shared comment bar. It trims the input and writes the
 * trimmed text back into the field. Empty text stops with a long toast. Anything else goes to
 * commentRequest.postComment with the stored id.
 */
package com.iu.compoment;

import android.view.View;
import android.widget.Toast;

class CommentSubmitListener implements View.OnClickListener {
    
	final IUCommentBar commentBar;
	private final int commentId;

    CommentSubmitListener(IUCommentBar bar, int id) {
        this.commentBar = bar;
        this.commentId = id;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means text made only of whitespace counts as empty.
        String content = commentBar.commentInput.getText().toString().trim();
        commentBar.commentInput.setText(content);

        if (content.length() == 0) {
            Toast.makeText(commentBar.context, "评论内容不能为空!", Toast.LENGTH_LONG).show();
            return;
        }

        commentBar.commentRequest.postComment(commentId, content);
    }
}
