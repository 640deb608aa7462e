/*
 * Key listener on the main screen that toggles the popup menu on a MENU key-down. If the menu is
 * hidden, it is shown at the bottom of the content view, offset by popupYOffset; if it is showing,
 * it is dismissed. Nothing happens when popupMenu is null.
 */
package com.iu.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

class MainMenuKeyListener implements View.OnKeyListener {
    final IUMainActivity activity;

    MainMenuKeyListener(IUMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int key, android.view.KeyEvent event) {
        if (key == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.popupMenu != null) {
                if (!activity.popupMenu.isShowing()) {
                    activity.popupMenu.showAtLocation((View) activity.findViewById(android.R.id.content),
                            Gravity.BOTTOM, 0, activity.popupYOffset);
                } else {
                    activity.popupMenu.dismiss();
                }
            }
        }
        // It returns true for every key, not just MENU, so each key this view receives is reported
        // as handled.
        return true;
    }
}
