/*
 * Back button handler that simply finishes the owning IUAccountHomePageActivity and does nothing
 * else.
 */
package com.iu.activity;

import android.view.View;

class HomePageBackClickListener implements android.view.View.OnClickListener{
	
	final IUAccountHomePageActivity activity;
	HomePageBackClickListener(IUAccountHomePageActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
