/*
 * Posts a ResultEvent with the quote's commentId but the quoter's display name and uid.
 * CommentAdapter sets it on the quoter name when the quoter is not the current user.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.IUCommentQuote;

class QuoteReplyClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUCommentQuote quote;

    QuoteReplyClickListener(CommentAdapter adapter, IUCommentQuote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override public void onClick(View view) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ResultEvent(quote.commentId, quote.quoterDisplayName, quote.quoterUid));
    }

}
