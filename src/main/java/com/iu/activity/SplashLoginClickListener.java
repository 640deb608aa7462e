/*
 * Splash page handler that starts IULoginActivity and then finishes the splash activity, which
 * removes it from the back stack.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class SplashLoginClickListener implements android.view.View.OnClickListener{
	
	final SplashActivity.SplashPagerAdapter outer;
	
	SplashLoginClickListener(SplashActivity.SplashPagerAdapter adapter){
		
		this.outer = adapter;
	}
	@Override
	public void onClick(View v) {
		
		outer.activity.context.startActivity(new Intent(outer.activity.context,IULoginActivity.class));
		outer.activity.finish();
	}

}
