/*
 * Ease-out cubic curve, f(t) = 1 + (t − 1)³, used by CircleLoadingView's fade.
 */
package com.iu.compoment;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator {
	final CircleLoadingView owner;

	EaseOutCubicInterpolator(CircleLoadingView owner) {
		this.owner = owner;
	}

	@Override
	public float getInterpolation(float input) {
		// For t = 0.5: 1 + (−0.5)³ = 0.875.
		return 1.0F + (input -= 1.0F) * (input * input);
	}
}
