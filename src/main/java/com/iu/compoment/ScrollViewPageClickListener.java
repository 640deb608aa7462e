/*
 * Click handler bound to one page position. It records that position as the current page and
 * scrolls the inner pager to it with animation.
 */
package com.iu.compoment;

import android.view.View;

class ScrollViewPageClickListener implements View.OnClickListener {
	final ScrollViewAndJazzyViewPager pager;
	private final int position;

	ScrollViewPageClickListener(ScrollViewAndJazzyViewPager pager, int position) {
		this.pager = pager;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.pager.currentPage = this.position;
		this.pager.pager.setCurrentItem(this.pager.currentPage, true);
	}
}
