/*
 * Closes the private-letter activity when clicked; this handler takes no other action.
 */
package com.iu.activity;

import android.view.View;

class PrivateLetterFinishClickListener implements View.OnClickListener {
    final IUPrivateLetterActivity outer;

    PrivateLetterFinishClickListener(IUPrivateLetterActivity iuprivateletteractivity) {
        outer = iuprivateletteractivity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
