/*
 * Applies a scope choice from the filter dialog's popup list when a finger lifts off row
 * mPosition: the popup is hidden, and the owner's publisherTypeValue and label take that row's
 * scope value and name.
 */
package com.iu.dialog;

import android.view.MotionEvent;
import android.view.View;

class CityActionUpListener implements View.OnTouchListener {
    private final int mPosition;
    final IUHomePageFilterDialog.ScopeAdapter parent;

    CityActionUpListener(IUHomePageFilterDialog.ScopeAdapter parent, int position) {
        this.parent = parent;
        mPosition = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions such as down or move change nothing; returning false leaves the event
        // unconsumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                parent.owner.hidePopup();
                parent.owner.publisherTypeValue = parent.owner.schoolAdapter.getScopeValue(mPosition);
                parent.owner.publisherTypeText.setText(parent.owner.schoolAdapter.getScopeName(mPosition));
                break;
        }
        return false;
    }
}
