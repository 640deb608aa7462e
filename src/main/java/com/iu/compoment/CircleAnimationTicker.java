/*
 * One animation frame for CircleLoadingView: it fades the outline over 500 ms, reposting itself
 * every 16 ms, then zeroes the alpha and stops the view.
 */
package com.iu.compoment;

import android.view.animation.AnimationUtils;

class CircleAnimationTicker implements Runnable {
	final CircleLoadingView owner;

	CircleAnimationTicker(CircleLoadingView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		long currAnimTime = AnimationUtils.currentAnimationTimeMillis()
				- this.owner.startTime;

		if (currAnimTime >= 500L) {

			this.owner.outlineAlpha = 0.0F;
			this.owner.invalidate();

			this.owner.stop();
		} else {

			// At 250 ms the input is 0.5, and the ease-out curve gives an alpha of 0.875.
			this.owner.outlineAlpha = this.owner.interpolator
					.getInterpolation(1.0F - (float) currAnimTime / 500.0F);
			this.owner.invalidate();

			this.owner.postDelayed(this.owner.frameTicker, 16L);
		}
	}
}
