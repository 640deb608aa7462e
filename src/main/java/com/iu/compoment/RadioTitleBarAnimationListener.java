/*
 * Animation callbacks for the title bar: at start the selection is marked pending with no index,
 * and at end the flag is cleared before applyPendingSelection runs, so that call sees pending as
 * false.
 */
package com.iu.compoment;

import android.view.animation.Animation;

class RadioTitleBarAnimationListener implements Animation.AnimationListener {
    final IURadioTitleBar titleBar;

    RadioTitleBarAnimationListener(IURadioTitleBar titleBar) {
	this.titleBar = titleBar;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
	titleBar.pendingSelect = false;
	titleBar.applyPendingSelection();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
	titleBar.pendingSelect = true;
	titleBar.pendingIndex = -1;
    }
}
