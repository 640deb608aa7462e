/*
 * Reacts to the checked state of the third tab's button on the main screen. When checked, it
 * colours meTabText orange and switches the tab host to tab 2; when unchecked, it only turns the
 * text grey.
 */
package com.iu.activity;

import android.widget.CompoundButton;

import com.iu.tech.R;

class MainThirdTabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final IUMainActivity activity;

    MainThirdTabCheckedListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        if (selected) {
            activity.meTabText.setTextColor(activity.context.getResources().getColor(R.color.color_orange));
            activity.tabHost.setCurrentTab(2);
        } else {
            activity.meTabText.setTextColor(activity.context.getResources().getColor(R.color.color_grey));
        }
    }
}
