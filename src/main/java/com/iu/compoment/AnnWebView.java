/*
 * Shows an HTML fragment in a WebView that stays hidden until a page starts loading. loadHtml
 * prepends a fixed viewport tag, loads the text with no base URL, registers a JsInterface under
 * the name "jsInterface" and installs MyWebViewClient. When a page starts, the client makes the
 * view visible and calls the optional start listener. When it finishes, the client injects scripts
 * that send each image tap to openImage and the body's scroll height to getContentWidth. Link taps
 * leave the view as a VIEW intent, and the Context passed at construction starts every activity.
 */
package com.iu.compoment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.iu.activity.PhotoDetailActivity;

@SuppressLint("SetJavaScriptEnabled")
public class AnnWebView extends WebView {
	
	private Context context;
	private OnAnnWebViewStartToLoadListener startToLoadListener;
	
	public AnnWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// isInEditMode is true inside the layout editor's preview, where the WebView settings are
		// not applied.
		if(!isInEditMode()){
			initWebView();
		}
	}

	public AnnWebView(Context context) {
		super(context);
		this.context = context;
		if(!isInEditMode()){
			initWebView();
		}
	}
	
	private void initWebView(){
		// The view stays hidden until MyWebViewClient.onPageStarted sets it to VISIBLE.
		this.setVisibility(GONE);
		WebSettings settings = this.getSettings();
		settings.setDefaultTextEncodingName("UTF -8");
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);	
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
	}
	
	public void setMyBackgroundColor(int color){
		this.setBackgroundColor(color);
	}
	public void loadHtml(String content) {
		// The viewport tag fixes the layout width to the device width and locks the scale at 1.0,
		// so the page cannot be zoomed.
		content = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0\"/>" + content;
		this.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		// The name "jsInterface" must match the window.jsInterface calls in the scripts injected
		// by bindImageClick and getWebViewHeight.
		this.addJavascriptInterface(new JsInterface(context), "jsInterface");
		this.setWebViewClient(new MyWebViewClient());
	}
	
	// Makes every image in the page open PhotoDetailActivity when tapped
	private void bindImageClick(){
		// The loop only sees img elements that exist when the script runs, which is why
		// onPageFinished calls this method; images added later get no handler.
		String script = "javascript:(function(){var objs = document.getElementsByTagName(\"img\");for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {      window.jsInterface.openImage(this.src);      }  }})()"; 
		this.loadUrl(script);
	}
	
	private void getWebViewHeight(){
		// The value passed to getContentWidth is document.body.scrollHeight, the page's content
		// height in CSS pixels.
		this.loadUrl("javascript:(function(){window.jsInterface.getContentWidth(document.body.scrollHeight);})()");		
	}
	
	public class JsInterface{
		private Context context;
		
		public JsInterface(Context context){
			this.context = context;
		}
		
		@JavascriptInterface
		public void openImage(String imgUrl){
			Intent intent = new Intent();
			intent.putExtra("image_url", imgUrl);
			intent.setClass(context, PhotoDetailActivity.class);
			context.startActivity(intent);
		}
		
		@JavascriptInterface
		public void getContentWidth(String width){
			// The value is acted on only when it is non-null and parses to a positive integer; a
			// non-numeric string makes Integer.parseInt throw NumberFormatException.
			if(width != null){
				int w = Integer.parseInt(width);
				if(w > 0){
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
				}
			}
		}

	}
	
	private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent();  
		    intent.setAction("android.intent.action.VIEW");  
		    intent.addCategory(Intent.CATEGORY_BROWSABLE);
		    Uri content_url = Uri.parse(url);  
		    intent.setData(content_url);  
		    context.startActivity(intent);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Binding runs after the page has finished so the document's img elements already
            // exist.
            bindImageClick();
            getWebViewHeight();
        }
        

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
			// setVisibility here acts on the enclosing AnnWebView, the same view this client is
			// attached to.
			setVisibility(VISIBLE);
			if(startToLoadListener != null){
				startToLoadListener.OnStartToLoad();
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
       
	}
	
	/**
	 * The listener is called only from onPageStarted, so it must be set before loadHtml to hear
	 * about the first load.
	 */
	public void setOnAnnWebViewStartToLoadListener(OnAnnWebViewStartToLoadListener listener){
		this.startToLoadListener = listener;
	}
	
	public static interface OnAnnWebViewStartToLoadListener{
		public void OnStartToLoad();
	}
}
