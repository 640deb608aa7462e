/*
 * On click, moves the activity's view pager back to its first page, index 0.
 */
package com.iu.activity;

import android.view.View;

class NoClassPageResetClickListener implements View.OnClickListener {
    final IUNoClassActivity outer;

    NoClassPageResetClickListener(IUNoClassActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.viewPager.setCurrentPage(0);
    }
}
