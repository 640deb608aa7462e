/*
 * WebViewClient that loads each requested link inside the same WebView and returns true, so
 * navigation stays in this screen instead of going to another browser.
 */
package com.iu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlHandler extends WebViewClient{
	
	final WebActivity activity;
	
	WebUrlHandler(WebActivity activity){
		
		this.activity = activity;
	}
	
	@Override  
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {  
	    view.loadUrl(url);  
	    return true;  
	}  
}
