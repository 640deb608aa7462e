/*
 * Click handler on the group screen that moves the activity's view pager to page 0, the first
 * page.
 */
package com.iu.activity;

import android.view.View;

class GroupShowFirstPageClickListener implements View.OnClickListener {

    final IUGroupActivity activity;

    GroupShowFirstPageClickListener(IUGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentPage(0);
    }
}
