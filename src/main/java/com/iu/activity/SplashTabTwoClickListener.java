/*
 * Splash pager click handler that moves the activity's viewFlow to selection 2;
 * SplashTabOneClickListener selects 1 instead.
 */
package com.iu.activity;

import android.view.View;

class SplashTabTwoClickListener implements android.view.View.OnClickListener{

	final SplashActivity.SplashPagerAdapter outer;
	
	SplashTabTwoClickListener(SplashActivity.SplashPagerAdapter adapter){
		
		this.outer = adapter;
	}
	@Override
	public void onClick(View v) {
		
		outer.activity.viewFlow.setSelection(2);
	}

}
