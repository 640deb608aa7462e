/*
 * Over-scroll callback that stretches the activity's bigFrame to its header height plus the scroll
 * delta.
 */
package com.iu.activity;

import android.widget.LinearLayout;

import com.iu.compoment.ReboundScrollView;

class AboutScrollListener implements ReboundScrollView.OverScrollListener{
	
	final IUAboutMeActivity activity;
	
	AboutScrollListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}

	@Override
	public boolean onOverScroll(int deltaY) {

		// A header height of 0 or less means no height is known yet, so resizing is skipped rather
		// than sizing the frame to deltaY alone.
		if(activity.headerHeight > 0){
			
			activity.bigFrame.setLayoutParams(new LinearLayout.LayoutParams(
	    			LinearLayout.LayoutParams.FILL_PARENT,
	    			activity.headerHeight + deltaY));
		}

		return true;

	}

}
