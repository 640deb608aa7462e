/*
 * On click, asks the activity's presenter to mark the open message as a favourite, using its id.
 */
package com.iu.activity;

import android.view.View;

class MessageAdapterClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    MessageAdapterClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.messagePresenter.favoriteMessage(outer.messageId);
    }
}
