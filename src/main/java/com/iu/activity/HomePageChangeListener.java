/*
 * Keeps the home screen's radio title bar in step with its pager: when a fragment is selected, the
 * bar's selected radio is set to that fragment's position. The isSelected argument is not
 * consulted.
 */
package com.iu.activity;

import android.support.v4.app.Fragment;

import com.iu.compoment.ScrollViewAndJazzyViewPager;

class HomePageChangeListener implements ScrollViewAndJazzyViewPager.OnFragmentSelectedListener {
    final IUHomeActivity activity;

    HomePageChangeListener(IUHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentSelected(int position, Fragment object, boolean isSelected) {
        activity.titleBar.setSelectedRadio(position);
    }
}
