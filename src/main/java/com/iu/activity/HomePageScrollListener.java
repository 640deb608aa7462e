/*
 * Height-change callback from IUScrollView that resizes the activity's viewPager to the reported
 * height while keeping the full parent width.
 */
package com.iu.activity;

import android.widget.LinearLayout;

import com.iu.compoment.IUScrollView;

class HomePageScrollListener implements IUScrollView.OnHeightChangeListener{
	
	final IUAccountHomePageActivity activity;
	
	HomePageScrollListener(IUAccountHomePageActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onHeightChanged(int paramInt) {
		
		activity.viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,paramInt));
	}
}
