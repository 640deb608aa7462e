package com.iu.activity;

import android.view.View;

/**
 * Retry button: delegates to the activity's reload.
 */
class ReloadClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    ReloadClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.showOptionDialog();
    }
}
