package com.iu.activity;

import android.view.View;

/**
 * Retry button: loads the current message again and spins while it loads.
 */
class MessageMarkReadClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageMarkReadClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.messagePresenter.requestMessageCount(activity.messageId);
        // The button is updated straight after the call, without waiting for its result here.
        activity.refreshButton.startSpin();
    }
}
