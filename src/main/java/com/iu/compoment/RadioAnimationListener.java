/*
 * Keeps the radio title bar's tab clicks locked while an animation runs. Starting sets
 * pendingSelect and resets pendingIndex to -1. Ending clears the flag and then calls
 * applyPendingSelection, so whatever that method applies runs with clicks unlocked.
 */
package com.iu.compoment;

import android.view.animation.Animation;

class RadioAnimationListener implements Animation.AnimationListener {
    final IURadioTitleBar bar;

    RadioAnimationListener(IURadioTitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // Both tab click listeners ignore taps while this is true.
        bar.pendingSelect = true;
        bar.pendingIndex = -1;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        bar.pendingSelect = false;
        bar.applyPendingSelection();
    }
}
