/*
 * Screen built from a static layout with a title bar, a version line, three clickable rows and an
 * animated icon. onCreate inflates the layout, stores the context and then wires the views, in
 * that order because the version lookup reads the stored context. On destroy it clears the update
 * listener held by the Umeng update agent.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.iu.animation.ViewSwitchAnimator;
import com.iu.tech.R;
import com.iu.util.VersionUtil;

/**
 * 关于软件界面
 * 
 */
public class IUAboutAppActivity extends StatActivity {
	Context context;

	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	private TextView versionView;

	private ImageView appIconView;
	private View checkVersionFrame;
	private View feedbackFrame;
	private View aboutIuFrame;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_about_app);
		// Set before initViews, which passes it to VersionUtil.getVersionName.
		context = this;
		initViews();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_titlebar_left);
		backButton.setVisibility(Button.VISIBLE);
		backButton.setBackgroundResource(R.drawable.btn_back_selector);
		backButton.setOnClickListener(new AboutAppCloseClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		// Only the left title-bar button is used here, so the right one is removed from layout.
		rightButton.setVisibility(Button.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("软件相关");

		versionView = (TextView) findViewById(R.id.tv_activity_about_app_version);
		// Produces text such as "Version " followed by whatever name VersionUtil returns for this
		// context.
		versionView.setText("Version " + VersionUtil.getVersionName(context));

		checkVersionFrame = findViewById(R.id.frame_activity_about_app_check_version);
		checkVersionFrame
				.setOnClickListener(new AboutAppUpdateClickListener(this));
		feedbackFrame = findViewById(R.id.frame_activity_about_app_feedback);
		feedbackFrame.setOnClickListener(new AboutAppClickListener(this));
		aboutIuFrame = findViewById(R.id.frame_activity_about_about_iu);
		aboutIuFrame.setOnClickListener(new AboutIUClickListener(this));

		appIconView = (ImageView) findViewById(R.id.img_activity_about_app);
		// With a 500 ms duration and 30 px offset and no second view, the icon moves up 30 px and
		// back down, each leg taking 500 ms, and the loop keeps restarting because the first view
		// stays non-null.
		ViewSwitchAnimator animator = new ViewSwitchAnimator(500, 30);
		animator.switchViews(appIconView, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 解绑友盟的引用
		com.umeng.update.UmengUpdateAgent.setUpdateListener(null);
	}
}
