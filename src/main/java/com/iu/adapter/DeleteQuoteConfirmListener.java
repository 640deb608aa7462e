/*
 * On confirm, calls deleteReply on the adapter's MessageApi with only the quoteId, then cancels
 * the dialog.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;
import com.iu.model.IUCommentQuote;

class DeleteQuoteConfirmListener implements BaseDialog.ConfirmListener {

    final DeleteQuoteClickListener outer;
    private final IUCommentQuote quote;
    private final BaseDialog dialog;

    DeleteQuoteConfirmListener(DeleteQuoteClickListener outer, IUCommentQuote quote, BaseDialog dialog) {
        this.outer = outer;
        this.quote = quote;
        this.dialog = dialog;
    }

    @Override public void onConfirm() {
        outer.adapter.commentService.deleteReply(quote.quoteId);
        dialog.cancel();
    }

}
