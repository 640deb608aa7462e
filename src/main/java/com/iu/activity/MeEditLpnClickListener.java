/*
 * Click handler on the me screen that opens an UpdateInfoDialog for the "lpn" key, passing the
 * text currently shown in lpnText.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.UpdateInfoDialog;

class MeEditLpnClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeEditLpnClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new UpdateInfoDialog(activity.context, "lpn", activity.lpnText.getText().toString()).show();

    }
}
