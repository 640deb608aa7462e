/*
 * Turns a title-bar radio selection on the home screen into a page change on the activity's view
 * pager.
 */
package com.iu.activity;

import com.iu.compoment.IURadioTitleBar;

class HomeTabSelectedListener implements IURadioTitleBar.RadioSelectedListener {

    final IUHomeActivity activity;

    HomeTabSelectedListener(IUHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioSelected(int selectedIndex) {
        // Any index other than 0 maps to page 1, so an index of 2, for example, also shows the
        // second page.
        if (selectedIndex == 0) {
            activity.viewPager.setCurrentPage(0);
        } else {
            activity.viewPager.setCurrentPage(1);
        }
    }
}
