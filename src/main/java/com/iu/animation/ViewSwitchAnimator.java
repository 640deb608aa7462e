/*
 * Drives two looping animations on up to two views. The first view slides up by y and back without
 * end; the second shrinks while drifting right and up, then grows back. switchViews stores the
 * views and starts each loop, and a shared listener restarts the partner animation whenever one
 * ends, reading the stored views at that moment. Calling switchViews again therefore redirects the
 * running loops.
 */
package com.iu.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 视图切换动画。
 * 
 */
public class ViewSwitchAnimator {
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private AnimationSet zoomInSet;
	private AnimationSet zoomOutSet;

	private View firstView;
	private View secondView;

	private CycleAnimationListener cycleListener;

	public ViewSwitchAnimator(int duration, int y) {
		// A negative Y delta moves upward, so with y = 30, slideOut lifts the view 30 px and
		// slideIn brings it back.
		slideInAnimation = new TranslateAnimation(0, 0, -y, 0);
		slideOutAnimation = new TranslateAnimation(0, 0, 0, -y);

		slideInAnimation.setInterpolator(new AccelerateInterpolator());
		slideOutAnimation.setInterpolator(new DecelerateInterpolator());

		slideInAnimation.setDuration(duration);
		slideOutAnimation.setDuration(duration);

		// Integer division truncates toward zero, so y = 31 gives -15 px vertically.
		TranslateAnimation slideInFar = new TranslateAnimation(0, y, 0, -y / 2);
		TranslateAnimation slideOutFar = new TranslateAnimation(y, 0, -y / 2, 0);
		// No pivot is given, so scaling is about the view's top-left corner.
		ScaleAnimation zoomInAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f,
				0.7f);
		ScaleAnimation zoomOutAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f,
				1.0f);
		// Passing false lets each child keep its own interpolator, while the duration set on the
		// set applies to all of them.
		zoomInSet = new AnimationSet(false);
		zoomInSet.addAnimation(slideOutFar);
		zoomInSet.addAnimation(zoomOutAnimation);
		zoomInSet.setDuration(duration);

		zoomOutSet = new AnimationSet(false);
		zoomOutSet.addAnimation(slideInFar);
		zoomOutSet.addAnimation(zoomInAnimation);
		zoomOutSet.setDuration(duration);
		
		// One listener serves all four animations and tells them apart by identity in
		// onAnimationEnd.
		cycleListener = new CycleAnimationListener();
		slideInAnimation.setAnimationListener(cycleListener);
		slideOutAnimation.setAnimationListener(cycleListener);
		zoomInSet.setAnimationListener(cycleListener);
		zoomOutSet.setAnimationListener(cycleListener);
	}

	public void switchViews(View firstView, View secondView) {
		this.firstView = firstView;
		this.secondView = secondView;
		if (this.firstView != null) {
			this.firstView.startAnimation(slideOutAnimation);
		}
		if (this.secondView != null) {
			// The second view starts with zoomInSet, which moves it from the shrunken offset state
			// back to full size.
			this.secondView.startAnimation(zoomInSet);
		}
	}

	private class CycleAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Nothing restarts while both views are null; each view's loop runs on its own
			// otherwise.
			if (firstView != null || secondView != null) {
				// Each animation hands off to its partner: slideOut to slideIn and back for the
				// first view, and zoomIn to zoomOut and back for the second, so each loop runs
				// until its view field is set to null.
				if (animation == slideOutAnimation) {
					if (firstView != null) {
						firstView.startAnimation(slideInAnimation);
					}
				} else if (animation == slideInAnimation) {
					if (firstView != null) {
						firstView.startAnimation(slideOutAnimation);
					}
				} else if (animation == zoomOutSet) {
					if (secondView != null) {
						secondView.startAnimation(zoomInSet);
					}
				} else if (animation == zoomInSet) {
					if (secondView != null) {
						secondView.startAnimation(zoomOutSet);
					}
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
