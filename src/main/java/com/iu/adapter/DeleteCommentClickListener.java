/*
 * Shows a confirmation dialog for deleting one comment. Confirming goes through
 * DeleteCommentConfirmListener to the adapter's commentService, and cancelling only closes the
 * dialog. Both listeners are attached before show() is called.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.dialog.BaseDialog;
import com.iu.model.IUComment;

class DeleteCommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUComment comment;

    DeleteCommentClickListener(CommentAdapter adapter, IUComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override public void onClick(View view) {
        final BaseDialog dialog = new BaseDialog(adapter.context);
        dialog.showMessage("您确定要删除这条评论吗?");
        dialog.setConfirmListener(new DeleteCommentConfirmListener(this, comment, dialog));
        dialog.setCancelListener(new CancelCommentDialogListener(this, dialog));
        dialog.show();
    }

}
