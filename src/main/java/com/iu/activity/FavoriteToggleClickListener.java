/*
 * Sends one of two presenter requests for the open message, and the activity's liked flag decides
 * which.
 */
package com.iu.activity;

import android.view.View;

class FavoriteToggleClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    FavoriteToggleClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        // When liked is true the status request goes out, and otherwise the plain message request
        // goes out.
        if (outer.liked)
            outer.messagePresenter.requestMessageStatus(outer.messageId);
        else
            outer.messagePresenter.requestMessage(outer.messageId);
    }
}
