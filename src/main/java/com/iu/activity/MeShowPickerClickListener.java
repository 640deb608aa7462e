/*
 * Click handler on the me screen that builds and shows a new SelectSexDialog on the activity's
 * context field each time it is clicked.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.SelectSexDialog;

class MeShowPickerClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeShowPickerClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SelectSexDialog(activity.context).show();
    }
}
