/*
 * Keeps the indicator dots of IUShiftWithPointView in step with its pager. On every scroll frame,
 * the dot at the reported position gets the selected background and every other dot the unselected
 * one. When a page is selected, its index is stored and then passed to the optional listener.
 */
package com.iu.compoment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.iu.tech.R;

class ShiftPointPageListener implements ViewPager.OnPageChangeListener {
	final IUShiftWithPointView view;

	ShiftPointPageListener(IUShiftWithPointView view) {
		this.view = view;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Runs on every scroll frame. pointViews needs at least adapter.getCount() entries.
		for (int i = 0; i < this.view.adapter.getCount(); i++) {
			if (i == position) {
				this.view.pointViews.get(i)
						.setBackgroundResource(R.drawable.iu_selector_shiftwithpoint_selected);
			} else {
				this.view.pointViews.get(i)
						.setBackgroundResource(R.drawable.iu_selector_shiftwithpoint_unselected);
			}
		}

	}

	@Override
	public void onPageSelected(int position) {
		this.view.currentPage = position;
		if (this.view.pageSelectedListener != null) {
			this.view.pageSelectedListener.onPageSelected(this.view.currentPage);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
