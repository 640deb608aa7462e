/*
 * Splash pager click handler that moves the activity's viewFlow to selection 1;
 * SplashTabTwoClickListener selects 2 instead.
 */
package com.iu.activity;

import android.view.View;

class SplashTabOneClickListener implements android.view.View.OnClickListener{
	
	final SplashActivity.SplashPagerAdapter outer;
	
	SplashTabOneClickListener(SplashActivity.SplashPagerAdapter adapter){
		
		this.outer = adapter;
	}
	@Override
	public void onClick(View v) {
		
		outer.activity.viewFlow.setSelection(1);
	}

}
