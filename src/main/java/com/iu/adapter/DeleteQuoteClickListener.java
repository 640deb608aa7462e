/*
 * Shows a confirmation dialog for deleting one quoted reply. Confirming goes through
 * DeleteQuoteConfirmListener to the adapter's commentService, and cancelling only closes the
 * dialog. Both listeners are attached before show() is called.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.dialog.BaseDialog;
import com.iu.model.IUCommentQuote;

class DeleteQuoteClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUCommentQuote quote;

    DeleteQuoteClickListener(CommentAdapter adapter, IUCommentQuote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override public void onClick(View view) {
        final BaseDialog dialog = new BaseDialog(adapter.context);
        dialog.showMessage("您确定要删除这条回复吗?");
        dialog.setConfirmListener(new DeleteQuoteConfirmListener(this, quote, dialog));
        dialog.setCancelListener(new CancelQuoteDialogListener(this, dialog));
        dialog.show();

    }

}
