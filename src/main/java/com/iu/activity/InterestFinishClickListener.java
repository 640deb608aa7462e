/*
 * Closes the interest activity when clicked, without saving the current label selection.
 */
package com.iu.activity;

import android.view.View;

class InterestFinishClickListener implements View.OnClickListener {
    final IUMyInterestActivity outer;

    InterestFinishClickListener(IUMyInterestActivity interest) {
        outer = interest;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
