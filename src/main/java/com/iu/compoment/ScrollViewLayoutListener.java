/*
 * Global-layout callback that asks ScrollViewAndJazzyViewPager to adjust its height for the
 * current page after each layout pass.
 */
package com.iu.compoment;

import android.view.ViewTreeObserver;

class ScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ScrollViewAndJazzyViewPager pager;

	ScrollViewLayoutListener(ScrollViewAndJazzyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onGlobalLayout() {
		this.pager.adjustHeightForPage();
	}
}
