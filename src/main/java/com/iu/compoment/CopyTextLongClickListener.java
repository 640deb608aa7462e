/*
 * Long-press handler that toggles the CopyText view's popup: it dismisses the popup if it is
 * showing, otherwise shows it at the view's left edge on screen, directly below the view.
 */
package com.iu.compoment;

import android.view.Gravity;
import android.view.View;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final CopyText copyText;

    CopyTextLongClickListener(CopyText copyText) {
	this.copyText = copyText;
    }

    @Override
    public boolean onLongClick(View popView) {
	if (copyText.popupWindow.isShowing())
	    copyText.popupWindow.dismiss();
	else {
	    int[] location = new int[2];
	    copyText.getLocationOnScreen(location);
	    int x = location[0];
	    // The view's screen top plus its height; e.g. screen y 300 and height 40 put the popup at
	    // y 340.
	    int y = (location[1] + copyText.getBottom() - copyText.getTop());
	    copyText.popupWindow.showAtLocation(copyText, Gravity.NO_GRAVITY, x, y);
	}
	return false;
    }

}
