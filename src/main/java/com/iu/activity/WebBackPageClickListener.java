/*
 * Back-page handler for the web screen: it moves the WebView back one page in its history, or
 * shows a toast when there is no earlier page.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

class WebBackPageClickListener implements android.view.View.OnClickListener{
	
	final WebActivity activity;
	
	WebBackPageClickListener(WebActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.webView.canGoBack()){
			activity.webView.goBack();
		}else{
			
			Toast.makeText(activity.context, "没有上一页!",Toast.LENGTH_LONG).show();
		}
	}

}
