/*
 * Click handler for the exit item of the main screen's popup menu: it dismisses the popup first,
 * then finishes the activity.
 */
package com.iu.activity;

import android.view.View;

class MainMenuExitClickListener implements View.OnClickListener {

    final IUMainActivity activity;

    MainMenuExitClickListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupMenu.dismiss();
        activity.finish();
    }
}
