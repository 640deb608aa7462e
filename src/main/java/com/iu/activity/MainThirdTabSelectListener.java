/*
 * Click handler for the third main-screen tab: it checks meRadioButton and unchecks the other two.
 * Any checked-change listeners on those buttons run from these calls.
 */
package com.iu.activity;

import android.view.View;

class MainThirdTabSelectListener implements View.OnClickListener {

    final IUMainActivity activity;

    MainThirdTabSelectListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.homeRadioButton.setChecked(false);
        activity.dongtaiRadioButton.setChecked(false);
        activity.meRadioButton.setChecked(true);
    }
}
