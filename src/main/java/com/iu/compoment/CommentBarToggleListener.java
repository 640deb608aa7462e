/*
 * Switches the comment bar between emoji and keyboard input. When the emoji container's visibility
 * is 8, it hides the keyboard and shows emojis; otherwise it does the reverse.
 */
package com.iu.compoment;

import android.view.View;

import com.iu.util.KeyboardHelper;

class CommentBarToggleListener implements View.OnClickListener {
	final IUCommentBar bar;

	CommentBarToggleListener(IUCommentBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (this.bar.emojiContainer.getVisibility() == 8) {
			KeyboardHelper.hideKeyboard(this.bar.context, this.bar.commentInput);
			this.bar.showEmojiContainer();
		} else {
			KeyboardHelper.showKeyboard(this.bar.context, this.bar.commentInput);
			this.bar.hideEmojiContainer();
		}
	}
}
