/*
 * Animation listener for the me screen. Once the animation it is attached to ends, it runs a
 * ViewSwitchAnimator on the activity's iconView; start and repeat events do nothing.
 */
package com.iu.activity;

import android.view.animation.Animation;

import com.iu.animation.ViewSwitchAnimator;

class MeAnimationEndListener implements Animation.AnimationListener {

    final IUMeActivity activity;

    MeAnimationEndListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A fresh animator is built on every end event, and switchViews is given null as its
        // second view.
        ViewSwitchAnimator switchAnimator = new ViewSwitchAnimator(500, 40);
        switchAnimator.switchViews(activity.iconView, null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
