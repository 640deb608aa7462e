/*
 * Applies the message type at row mPosition on every touch event the row gets: the popup is
 * hidden, and the owner's messageTypeValue and label take that row's value and name.
 */
package com.iu.dialog;

import android.view.MotionEvent;
import android.view.View;

class ProvinceTouchListener implements View.OnTouchListener {
    private final int mPosition;
    final IUHomePageFilterDialog.MessageTypeAdapter parent;

    ProvinceTouchListener(IUHomePageFilterDialog.MessageTypeAdapter parent, int position) {
        this.parent = parent;
        mPosition = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.owner.hidePopup();
        parent.owner.messageTypeValue = parent.owner.messageTypeAdapter.getMessageTypeValue(mPosition);
        parent.owner.messageTypeText.setText(parent.owner.messageTypeAdapter.getMessageTypeName(mPosition));
        // Returning false leaves the event unconsumed.
        return false;
    }
}
