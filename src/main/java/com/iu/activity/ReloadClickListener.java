package com.iu.activity;

import android.view.View;

/**
 * Homework answer button: offers the camera or the gallery for the answer's picture.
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
