/*
 * Profile summary screen for the signed-in account. onCreate takes the current Account, registers
 * on the EventBus, builds the views and then checks a one-shot per-user preference flag. The views
 * are filled from that Account, both once at start-up and again whenever a sync event arrives.
 * Every row and title-bar control gets its own click listener instance built from this activity.
 * The bus registration is undone in onDestroy, and logout only switches off the auto-login
 * preference.
 */
package com.iu.activity;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZalteZa.photo.BaseActivity;
import com.ZalteZa.photo.PhotoActivity;
import com.ZalteZa.view.WebImageView;
import com.iu.compoment.ReboundScrollView;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;
import com.iu.util.PrefsUtil;

/**
 * 查看自己的档案
 * 
 */
public class IUAboutMeActivity extends PhotoActivity {
	Context context;
	/**
	 * Created in onCreate but not read anywhere in this class.
	 */
	AccountService aboutMeController;

	private Button searchButton;
	private Button publishButton;
	private TextView titleView;
	private ReboundScrollView scrollView;

	/**
	 * Obtained once in onCreate; refreshUserInfo always reads this same object rather than looking
	 * the account up again.
	 */
	Account userManager;
	/**
	 * Set from DisplayUtil.dpToPx for 150; it stays package-visible, as do bigFrame and context.
	 */
	int headerHeight;

	private WebImageView iconView;
	private Button modifyInfoButton;
	private TextView nicknameView;
	private TextView privateLetterCountView;
	private TextView followingCountView;
	private TextView fansCountView;
	private TextView publishCountView;

	View bigFrame;
	private View privateLetterFrame;
	private View followFrame;
	private View fansFrame;
	private View publishFrame;
	private View scheduleFrame;
	private View markFrame;
	private View interestFrame;
	private View recommendFrame;

	private View aboutUsFrame;
	private View changeAccountFrame;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_about_me2);

		context = this;
		// Must be loaded before initViews, because refreshUserInfo reads its fields.
		userManager = Account.getCurrent(context);
		EventBus.getDefault().register(this);
		aboutMeController = new AccountService(context);
		initViews();
		// Runs last, so the views exist before any dialog is shown.
		checkPendingLogout();
	}

	private void initViews() {
		// 初始化顶部菜单栏
		searchButton = (Button) findViewById(R.id.btn_titlebar_left);
		searchButton.setVisibility(Button.VISIBLE);
		searchButton.setBackgroundResource(R.drawable.btn_search_selector);
		searchButton.setOnClickListener(new AboutMeSearchClickListener(this));
		int width = DisplayUtil.dpToPx(context, 25);
		// These new RelativeLayout params replace whatever the layout file gave the button, so it
		// becomes a 25 dp square aligned left and centered vertically with a 10 dp margin. The
		// button's parent must therefore be a RelativeLayout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		lp.leftMargin = DisplayUtil.dpToPx(context, 10);
		searchButton.setLayoutParams(lp);

		publishButton = (Button) findViewById(R.id.btn_titlebar_right);
		publishButton.setVisibility(Button.VISIBLE);
		publishButton.setText("发布");
		publishButton.setOnClickListener(new AboutPersonalMessageClickListener(this));

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("我");

		iconView = (WebImageView) findViewById(R.id.img_activity_about_me_icon);
		iconView.setOnClickListener(new AboutHomePageClickListener(this));
		// The cast assumes the parent, if any, is a BaseActivity; any other parent type throws
		// ClassCastException.
		setHost((BaseActivity) getParent());
		setOnPhotoSelectedListener(new AboutShareCallback(this));

		scrollView = (ReboundScrollView) findViewById(R.id.scrollview_activity_about_me);
		scrollView.setOnOverScrollListener(new AboutScrollListener(this));

		modifyInfoButton = (Button) findViewById(R.id.btn_activity_about_me_modify_info);
		modifyInfoButton.setOnClickListener(new AboutMeClickListener(this));

		nicknameView = (TextView) findViewById(R.id.tv_activity_about_me_nickname);
		privateLetterCountView = (TextView) findViewById(R.id.tv_activity_about_me_private_letter_count);
		followingCountView = (TextView) findViewById(R.id.tv_activity_about_me_follow_other_count);
		fansCountView = (TextView) findViewById(R.id.tv_activity_about_me_fans_count);
		publishCountView = (TextView) findViewById(R.id.tv_activity_about_me_publish_count);
		refreshUserInfo();

		bigFrame = findViewById(R.id.frame_activity_about_me_big);
		headerHeight = DisplayUtil.dpToPx(context, 150);

		privateLetterFrame = findViewById(R.id.frame_activity_about_me_private_letter);
		followFrame = findViewById(R.id.frame_activity_about_me_follow_other);
		fansFrame = findViewById(R.id.frame_activity_about_me_fans);
		publishFrame = findViewById(R.id.frame_activity_about_me_publish);
		scheduleFrame = findViewById(R.id.frame_activity_me_my_schedule);
		markFrame = findViewById(R.id.frame_activity_me_my_mark);
		interestFrame = findViewById(R.id.frame_activity_me_my_interest);
		recommendFrame = findViewById(R.id.frame_activity_me_recommend);

		aboutUsFrame = findViewById(R.id.frame_activity_me_about_us);
		changeAccountFrame = findViewById(R.id.frame_activity_me_change_account);

		privateLetterFrame
				.setOnClickListener(new AboutPrivateLetterClickListener(this));
		followFrame.setOnClickListener(new AboutFollowerClickListener(this));
		fansFrame.setOnClickListener(new AboutFollowingClickListener(this));
		publishFrame.setOnClickListener(new AboutMyPublishClickListener(this));
		scheduleFrame.setOnClickListener(new AboutToDoClickListener(this));
		markFrame.setOnClickListener(new AboutMyMarkClickListener(this));
		interestFrame.setOnClickListener(new AboutMyInterestClickListener(this));
		recommendFrame.setOnClickListener(new AboutShareClickListener(this));

		aboutUsFrame
				.setOnClickListener(new AboutAppInfoClickListener(this));
		changeAccountFrame
				.setOnClickListener(new AboutSwitchAccountClickListener(this));
	}

	private void refreshUserInfo() {
		iconView.loadImage(context, userManager.icon,
				R.drawable.iu_icon_transparent);
		nicknameView.setText(userManager.nickname);
		// The counts are ints, so they are joined to "" first; passing an int straight to
		// TextView.setText would be treated as a string resource id.
		privateLetterCountView.setText(""
				+ userManager.privateLetterCount);
		followingCountView.setText(""
				+ userManager.followOthersCount);
		fansCountView.setText("" + userManager.followedCount);
		publishCountView.setText("" + userManager.publishCount);
	}

	// --------------------------------------------------------------
	// EventBus 响应区
	// --------------------------------------------------------------
	/**
	 * 收到同步消息时刷新用户资料视图
	 */
	public void onEventMainThread(EventMessages.SyncEvent event) {
		// EventBus calls methods named onEventMainThread on the main thread, so the views can be
		// touched directly.
		refreshUserInfo();
	}

	// --------------------------------------------------------------
	// 和用户登出相关的区域
	// --------------------------------------------------------------
	private void checkPendingLogout() {
		SharedPreferences accountPrefs = PrefsUtil.getUserPrefs(context);
		SharedPreferences.Editor editor = accountPrefs.edit();

		// The key is the prefix followed by the account's uid, so the flag is kept separately for
		// each user. A missing key reads as false.
		String justRegisterKey = ApiPaths.justRegisteredPrefix + userManager.uid;
		boolean justRegistered = accountPrefs
				.getBoolean(justRegisterKey, false);
		if (justRegistered) {
			// The flag is removed and committed before the dialog is shown, so the dialog appears
			// only once for each time the flag is set.
			editor.remove(justRegisterKey);
			editor.commit();
			showConfirmDialog();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the register call in onCreate; without it the bus would keep this destroyed
		// activity and keep delivering events to its views.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only writes the auto-login preference as false and commits it synchronously; no other
	 * account data is touched here.
	 */
	final void logout() {
		SharedPreferences accountPrefs = PrefsUtil.getUserPrefs(context);
		SharedPreferences.Editor editor = accountPrefs.edit();

		// 登出时将自动登录置为否
		String loginKey = "SHOULD_AUTO_LOGIN";
		editor.putBoolean(loginKey, false);
		editor.commit();
	}
}
