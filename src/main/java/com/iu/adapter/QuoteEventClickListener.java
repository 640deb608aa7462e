/*
 * Posts a ResultEvent with the quote's commentId and the commenter's display name and uid.
 * CommentAdapter sets it on the frame and commenter name of quotes by other users.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.event.EventMessages;
import com.iu.model.IUCommentQuote;

class QuoteEventClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private final IUCommentQuote quote;

    QuoteEventClickListener(CommentAdapter adapter, IUCommentQuote quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override public void onClick(View view) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ResultEvent(quote.commentId, quote.commenterDisplayName, quote.commenterUid));
    }

}
