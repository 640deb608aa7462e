/*
 * Click handler for the first main-screen tab: it checks homeRadioButton and unchecks the other
 * two. Any checked-change listeners on those buttons run from these calls.
 */
package com.iu.activity;

import android.view.View;

class MainFirstTabSelectListener implements View.OnClickListener {
    final IUMainActivity activity;

    MainFirstTabSelectListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.homeRadioButton.setChecked(true);
        activity.dongtaiRadioButton.setChecked(false);
        activity.meRadioButton.setChecked(false);
    }
}
