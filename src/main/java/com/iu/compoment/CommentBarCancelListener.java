/*
 * Click handler for the comment bar that hides the emoji container and gives the soft keyboard
 * back to the comment input.
 */
package com.iu.compoment;

import android.view.View;

import com.iu.util.KeyboardHelper;

class CommentBarCancelListener implements View.OnClickListener {
	final IUCommentBar bar;

	CommentBarCancelListener(IUCommentBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.hideEmojiContainer();
		KeyboardHelper.showKeyboard(this.bar.context, this.bar.commentInput);
	}
}
