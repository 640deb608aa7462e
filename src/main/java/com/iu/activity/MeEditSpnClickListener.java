/*
 * Click handler on the me screen that opens an UpdateInfoDialog for the "spn" key, passing the
 * text currently shown in spnText.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.UpdateInfoDialog;

class MeEditSpnClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeEditSpnClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new UpdateInfoDialog(activity.context, "spn", activity.spnText.getText().toString()).show();
    }
}
