/*
 * Closes the no-class activity when clicked, without changing its pager state.
 */
package com.iu.activity;

import android.view.View;

class NoClassFinishClickListener implements View.OnClickListener {
    final IUNoClassActivity outer;

    NoClassFinishClickListener(IUNoClassActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
