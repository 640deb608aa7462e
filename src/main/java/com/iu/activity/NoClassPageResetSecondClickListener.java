/*
 * A second click handler with the same effect: it sends the activity's view pager back to page 0.
 */
package com.iu.activity;

import android.view.View;

class NoClassPageResetSecondClickListener implements View.OnClickListener {
    final IUNoClassActivity outer;

    NoClassPageResetSecondClickListener(IUNoClassActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.viewPager.setCurrentPage(0);
    }
}
