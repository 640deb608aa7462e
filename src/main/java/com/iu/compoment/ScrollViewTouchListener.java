/*
 * Passes touch events to the pager's gesture detector and returns its result as whether the touch
 * was consumed.
 */
package com.iu.compoment;

import android.view.MotionEvent;
import android.view.View;

class ScrollViewTouchListener implements View.OnTouchListener {
	final ScrollViewAndJazzyViewPager pager;

	ScrollViewTouchListener(ScrollViewAndJazzyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.pager.gestureDetector.onTouchEvent(event);
	}
}
