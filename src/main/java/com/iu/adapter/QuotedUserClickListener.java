/*
 * Opens IUAccountHomePageActivity for the quote's quoterUid, passed under UID_EXTRA.
 * CommentAdapter attaches it to the quoter icon only when that user is not the current user.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.IUCommentQuote;

class QuotedUserClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUCommentQuote quote;

    QuotedUserClickListener(CommentAdapter adapter, IUCommentQuote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(adapter.context, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, quote.quoterUid);
        adapter.context.startActivity(intent);
    }

}
