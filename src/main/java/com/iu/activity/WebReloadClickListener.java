/*
 * Reload handler that asks the activity's WebView to reload the page it is currently showing.
 */
package com.iu.activity;

import android.view.View;

class WebReloadClickListener implements android.view.View.OnClickListener{
	
	final WebActivity activity;
	
	WebReloadClickListener(WebActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.webView.reload();

	}

}
