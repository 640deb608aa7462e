/*
 * Reacts to the checked state of the second tab's button on the main screen. When checked, it
 * colours dongtaiTabText orange and switches the tab host to tab 1; when unchecked, it only turns
 * the text grey.
 */
package com.iu.activity;

import android.widget.CompoundButton;

import com.iu.tech.R;

class MainSecondTabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final IUMainActivity activity;

    MainSecondTabCheckedListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        if (selected) {
            activity.dongtaiTabText.setTextColor(activity.context.getResources().getColor(R.color.color_orange));
            activity.tabHost.setCurrentTab(1);
        } else {
            activity.dongtaiTabText.setTextColor(activity.context.getResources().getColor(R.color.color_grey));
        }
    }
}
