/*
 * Opens IUAccountHomePageActivity for the quote's commenterUid, passed under UID_EXTRA.
 * CommentAdapter attaches it to the commenter icon only when that user is not the current user.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.IUCommentQuote;

class QuoteCommenterClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUCommentQuote quote;

    QuoteCommenterClickListener(CommentAdapter adapter, IUCommentQuote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, quote.commenterUid);
        adapter.context.startActivity(intent);
    }

}
