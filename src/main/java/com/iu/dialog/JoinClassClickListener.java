/*
 * Opens the relevant-class screen from the no-class dialog's host context, then cancels the
 * dialog.
 */
package com.iu.dialog;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUGetRelevantClassActivity;

class JoinClassClickListener implements View.OnClickListener {

    final NoClassDialog dialog;

    JoinClassClickListener(NoClassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's stored host context, not the clicked view's context, builds and starts the
        // intent.
        Intent intent = new Intent(dialog.hostContext, IUGetRelevantClassActivity.class);
        dialog.hostContext.startActivity(intent);
        dialog.cancel();
    }
}
