/*
 * Toggles the activity's operation popup: a click hides it when it is showing, and otherwise opens
 * it as a drop-down anchored to the right title button.
 */
package com.iu.activity;

import android.view.View;

class DropDownToggleListener implements View.OnClickListener {
    final IUMessageActivity outer;

    DropDownToggleListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        if (outer.operationPopup.isShowing())
            outer.operationPopup.dismiss();
        else {
            outer.operationPopup.showAsDropDown(outer.rightButton);
        }
    }
}
