/*
 * Click handler for the second main-screen tab: it checks dongtaiRadioButton and unchecks the
 * other two. Any checked-change listeners on those buttons run from these calls.
 */
package com.iu.activity;

import android.view.View;

class MainSecondTabSelectListener implements View.OnClickListener {

    final IUMainActivity activity;

    MainSecondTabSelectListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.homeRadioButton.setChecked(false);
        activity.dongtaiRadioButton.setChecked(true);
        activity.meRadioButton.setChecked(false);
    }
}
