/*
 * Screen that shows a static layout under a title bar. On creation it inflates the layout and then
 * fills in the bar: a back-style left button with a click handler, a hidden right button and a
 * fixed title text.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.iu.tech.R;

/**
 * 显示关于页面
 * 
 */
public class AboutIUActivity extends StatActivity {
	private Context context;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_about_iu);

		context = this;
		initViews();
	}

	/**
	 * Must run after setContentView, since every view here is looked up from the inflated layout.
	 */
	private void initViews() {
		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(Button.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new AboutCloseListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(Button.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("关于青禾");
	}
}
