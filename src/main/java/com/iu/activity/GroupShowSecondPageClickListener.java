/*
 * Click handler on the group screen that moves the activity's view pager to page 1, the second
 * page.
 */
package com.iu.activity;

import android.view.View;

class GroupShowSecondPageClickListener implements View.OnClickListener {
    final IUGroupActivity activity;

    GroupShowSecondPageClickListener(IUGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentPage(1);
    }
}
