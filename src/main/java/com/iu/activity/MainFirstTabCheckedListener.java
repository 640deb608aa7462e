/*
 * Reacts to the checked state of the first tab's button on the main screen. When checked, it
 * colours homeTabText orange and switches the tab host to tab 0; when unchecked, it only turns the
 * text grey.
 */
package com.iu.activity;

import android.widget.CompoundButton;

import com.iu.tech.R;

class MainFirstTabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final IUMainActivity activity;

    MainFirstTabCheckedListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        if (selected) {
            activity.homeTabText.setTextColor(activity.context.getResources().getColor(R.color.color_orange));
            activity.tabHost.setCurrentTab(0);
        } else {
            activity.homeTabText.setTextColor(activity.context.getResources().getColor(R.color.color_grey));
        }
    }
}
