/*
 * Loads the address given as the intent's data into a WebView with JavaScript on, under a title
 * bar that shows only a back button. Each button listener is handed the activity. WebUrlHandler,
 * set as the WebViewClient, gets the page's link navigation.
 */
package com.iu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.iu.tech.R;

/**
 * Shows the web page whose address is the intent's data, with back, forward and reload buttons.
 * Links followed on the page open in the same view.
 */
public class WebActivity extends StatActivity {

	Context context;
	WebView webView;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	/**
	 * Lint's warning about setJavaScriptEnabled is silenced here, so scripts on the loaded pages
	 * run.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_web);
		context = this;

		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new WebBackClickListener(this));

		// The right title button has no use on this screen.
		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("网页");

		webView = (WebView) findViewById(R.id.webview_web_activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebUrlHandler(this));

		findViewById(R.id.web_back).setOnClickListener(new WebBackPageClickListener(this));
		findViewById(R.id.goForward).setOnClickListener(new WebForwardClickListener(this));
		findViewById(R.id.reload).setOnClickListener(new WebReloadClickListener(this));

		// Without intent data nothing is loaded and the view stays blank, though every button is
		// already wired.
		Uri address = getIntent().getData();
		if (address != null) {
			webView.loadUrl(address.toString());
		}
	}
}
