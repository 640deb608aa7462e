/*
 * Back button handler that finishes the owning WebActivity and does nothing else.
 */
package com.iu.activity;

import android.view.View;

class WebBackClickListener implements android.view.View.OnClickListener{
	
	final WebActivity activity;
	
	WebBackClickListener(WebActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
