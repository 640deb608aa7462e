/*
 * Handler bound to the main activity. Whatever message it receives, its only effect is to clear
 * the activity's exitPending flag.
 */
package com.iu.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final IUMainActivity activity;

    MainHandler(IUMainActivity activity) {
        // The no-argument Handler constructor binds the handler to the looper of the thread that
        // creates it.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.exitPending = false;
    }
}
