/*
 * Closes the marks activity when clicked; the handler takes no other action.
 */
package com.iu.activity;

import android.view.View;

class MyMarkFinishClickListener implements View.OnClickListener {
    final IUMyMarkActivity outer;

    MyMarkFinishClickListener(IUMyMarkActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
