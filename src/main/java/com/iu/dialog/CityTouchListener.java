/*
 * Applies the scope at row mPosition to the filter dialog on every touch event the row gets, the
 * first down included: the popup is hidden, and publisherTypeValue and its label take the row's
 * value and name.
 */
package com.iu.dialog;

import android.view.MotionEvent;
import android.view.View;

class CityTouchListener implements View.OnTouchListener {
    private final int mPosition;
    final IUHomePageFilterDialog.ScopeAdapter parent;

    CityTouchListener(IUHomePageFilterDialog.ScopeAdapter parent, int position) {
        this.parent = parent;
        mPosition = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.owner.hidePopup();
        parent.owner.publisherTypeValue = parent.owner.schoolAdapter.getScopeValue(mPosition);
        parent.owner.publisherTypeText.setText(parent.owner.schoolAdapter.getScopeName(mPosition));
        // Returning false leaves the event unconsumed.
        return false;
    }
}
