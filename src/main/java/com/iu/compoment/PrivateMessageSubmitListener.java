/*
 * Sends a private letter to a fixed recipient from the comment bar. It trims the input and writes
 * it back into the field. Empty text shows a long toast and sends nothing. Otherwise
 * shareRequest.sendLetter receives the recipient and text.
 */
package com.iu.compoment;

import android.view.View;
import android.widget.Toast;

class PrivateMessageSubmitListener implements View.OnClickListener {
    
	final IUCommentBar commentBar;
	private final String recipient;

    PrivateMessageSubmitListener(IUCommentBar bar, String to) {
        this.commentBar = bar;
        this.recipient = to;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input becomes empty here, and the field is cleared to match.
        String content = commentBar.commentInput.getText().toString().trim();
        commentBar.commentInput.setText(content);

        if (content.length() == 0) {
            Toast.makeText(commentBar.context, "私信内容不能为空!", Toast.LENGTH_LONG).show();
            return;
        }

        commentBar.shareRequest.sendLetter(recipient, content);
    }
}
