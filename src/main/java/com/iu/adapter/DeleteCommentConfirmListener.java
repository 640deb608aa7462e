/*
 * On confirm, asks the adapter's MessageApi, reached through DeleteCommentClickListener, to delete
 * the comment by commentId and messageId, then cancels the dialog.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;
import com.iu.model.IUComment;

class DeleteCommentConfirmListener implements BaseDialog.ConfirmListener {

    final DeleteCommentClickListener outer;
    private final IUComment comment;
    private final BaseDialog dialog;

    DeleteCommentConfirmListener(DeleteCommentClickListener outer, IUComment comment, BaseDialog dialog) {
        this.outer = outer;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override public void onConfirm() {
        outer.adapter.commentService.deleteComment(comment.commentId, comment.messageId);
        dialog.cancel();
    }

}
