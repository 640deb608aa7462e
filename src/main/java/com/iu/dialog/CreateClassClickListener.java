/*
 * Opens the create-class screen from the no-class dialog's host context and then cancels the
 * dialog.
 */
package com.iu.dialog;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUCreateClassActivity;

class CreateClassClickListener implements View.OnClickListener {

    final NoClassDialog dialog;

    CreateClassClickListener(NoClassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog's stored host context, not the clicked view's context, builds and starts the
        // intent.
        Intent intent = new Intent(dialog.hostContext, IUCreateClassActivity.class);
        dialog.hostContext.startActivity(intent);
        dialog.cancel();
    }
}
