/*
 * Click handler on the me screen that builds and shows a new EducationCheckDialog on the
 * activity's context field each time it is clicked.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.EducationCheckDialog;

class MeShowDialogClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeShowDialogClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new EducationCheckDialog(activity.context).show();
    }
}
