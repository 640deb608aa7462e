/*
 * Forward handler that asks the activity's WebView to go forward one page in its history.
 */
package com.iu.activity;

import android.view.View;

class WebForwardClickListener implements android.view.View.OnClickListener{
	
	final WebActivity activity;
	
	WebForwardClickListener(WebActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.webView.goForward();
	}

}
