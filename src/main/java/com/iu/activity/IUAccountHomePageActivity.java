/*
 * Profile page for the account whose uid arrives in the launch intent. onCreate registers as a
 * response listener and on the EventBus, then initViews builds the header, asks the server for the
 * profile and spins the refresh button. onResponse either re-enables refresh for a retry or picks
 * one of three binders from the account type. Each binder fills the header, sets the follow
 * button's state and adds tabs to the pager before showing it. Follow and unfollow events that
 * carry this profile's uid flip the follow button. The bus registration is undone in onDestroy.
 */
package com.iu.activity;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZalteZa.d.ResponseListener;
import com.ZalteZa.photo.BaseFragment;
import com.ZalteZa.view.WebImageView;
import com.androidquery.callback.AjaxStatus;
import com.iu.compoment.IUCommentBar;
import com.iu.compoment.IURefreshButton;
import com.iu.compoment.IUScrollView;
import com.iu.compoment.IUShiftWithPointView;
import com.iu.compoment.ScrollViewAndJazzyViewPager;
import com.iu.config.ApiPaths;
import com.iu.config.FollowManager;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages;
import com.iu.fragment.IUFollowerFragment;
import com.iu.fragment.IUPublishFragment;
import com.iu.fragment.UserIntroFragment;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户主页界面，显示资料、关注、发布
 * 
 */
public class IUAccountHomePageActivity extends BaseFragment implements
		ResponseListener {
	/**
	 * Intent extra key that initViews reads as the uid of the account to show.
	 */
	public static String UID_EXTRA = "UID";

	private ImageView genderMarkView;
	private String accountId;
	/**
	 * Stays null until a successful response is bound; updateFollowButton and the follow events
	 * use that null to mean the profile is not loaded.
	 */
	String uid;
	private int sex;
	private String iconUrl;
	String displayName;
	private int publishCount;
	private int followingCount;
	private int followedCount;
	private boolean hasFollowedHim;

	private String introduce;
	private String detailIntro;

	private Button privateLetterButton;
	private Button followButton;
	private Button backButton;
	private WebImageView iconView;
	private TextView nameView;
	private TextView idView;
	IURefreshButton refreshButton;

	Context context;
	private Account userManager;
	MessageApi accountController;
	/**
	 * The uid taken from the intent; the profile request and the follower pages use this value,
	 * while the follow logic uses uid from the response.
	 */
	String accountUid;
	FollowManager followManager;

	private ArrayList<View> pageViews;
	private LayoutInflater inflater;
	private IUShiftWithPointView shiftView;
	ScrollViewAndJazzyViewPager viewPager;
	private IUScrollView scrollView;

	// 单个页面
	private UserIntroFragment introFragment;
	private IUPublishFragment publishFragment;
	private IUFollowerFragment followersFragment; // 粉丝
	private IUFollowerFragment followingFragment; // 关注

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userManager = Account.getCurrent(context);
		setContentView(R.layout.iu_activity_account_home_page);
		accountController = new MessageApi(context);
		accountController.addResponseListener(this);
		followManager = new FollowManager(context);
		EventBus.getDefault().register(this);
		initViews();
	}

	public void initViews() {
		inflater = LayoutInflater.from(context);
		// getExtras() returns null when the intent has no extras, which throws here, so callers
		// must always pass UID_EXTRA.
		accountUid = getIntent().getExtras().getString(UID_EXTRA);

		pageViews = new ArrayList<View>();

		View page1 = inflater.inflate(R.layout.iu_activity_iuaccounthomepage_p1, null);
		pageViews.add(page1);

		// 用户资料界面
		backButton = (Button) page1.findViewById(R.id.btn_iuaccounthomepage_back);
		backButton.setOnClickListener(new HomePageBackClickListener(this));
		iconView = (WebImageView) page1.findViewById(R.id.wiv_iuaccounthomepage_icon);
		nameView = (TextView) page1.findViewById(R.id.tv_iuaccounthomepage_name);
		idView = (TextView) page1.findViewById(R.id.tv_iuaccounthomepage_id);
		genderMarkView = (ImageView) page1.findViewById(R.id.iv_iuaccounthomepage_mark);
		// Kept hidden until a binder knows which badge to show.
		genderMarkView.setVisibility(View.GONE);

		shiftView = (IUShiftWithPointView) findViewById(R.id.iushiftwithpointview_activity_accountpage);
		shiftView.setPages(pageViews);

		viewPager = (ScrollViewAndJazzyViewPager) findViewById(R.id.svajvp_iuaccounthomepageactivity);
		// The pager stays hidden until a response picks a binder; an unknown account type leaves
		// it hidden.
		viewPager.setVisibility(View.GONE);
		viewPager.setPagingEnabled(true); // 可以滑动切换

		scrollView = (IUScrollView) findViewById(R.id.scrollview_iuaccounthomepage_holder);
		scrollView.setOnGetHeightListener(new HomePageScrollListener(this));
		scrollView.setOnFirstChildOnTopListener(new AccountScrollChecker(this));

		accountController.fetchUserProfile(accountUid);
		refreshButton = (IURefreshButton) findViewById(R.id.refresh_iuaccounthomepage_button);
		// Spins and is unclickable while the first request is in flight; onResponse re-enables it
		// only on failure.
		refreshButton.startSpin();
		refreshButton.setClickable(false);
		refreshButton
				.setOnClickListener(new AccountHomeRefreshListener(this));

		// 评论栏
		commentBar = (IUCommentBar) findViewById(R.id.comment_bar_activity_account_home_page);

		// 自己的主页不显示私信按钮
		if (userManager.uid.equals(accountUid)) {
			LinearLayout.LayoutParams lp;
			findViewById(R.id.frame_iuaccounthomepage_private_letter_button).setVisibility(View.GONE);
			// Fixes the top frame's height at 130 dp in place of the hidden button's frame; these
			// params assume the frame's parent is a LinearLayout.
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 130));
			findViewById(R.id.frame_iuaccounthomepage_private_letter_top).setLayoutParams(lp);
		}

		privateLetterButton = (Button) findViewById(R.id.btn_iuaccounthomepage_private_letter);
		privateLetterButton.setBackgroundResource(R.drawable.btn_private_letter_selector);
		privateLetterButton.setOnClickListener(new AccountFollowListener(this));
		followButton = (Button) findViewById(R.id.btn_iuaccounthomepage_follow);
		// uid is still null at this point, so the follow button is shown in its unfollowed look
		// and is not clickable.
		updateFollowButton();
	}

	/**
	 * 绑定用户账号界面信息
	 */
	private void bindAccountInfo(JSONObject jData) {
		// optString gives "" for a missing key rather than null, so after binding, the follow
		// button becomes clickable even if the response has no uid.
		uid = jData.optString("uid");
		accountId = jData.optString("id");
		displayName = jData.optString("display_name");
		iconUrl = jData.optString("icon");
		sex = jData.optInt("sex");
		publishCount = jData.optInt("publish_count");
		followingCount = jData.optInt("follow_others_count");
		followedCount = jData.optInt("followed_count");
		// Only the value 1 counts as followed; a missing key reads as 0.
		hasFollowedHim = jData.optInt("hasFollowedHim") == 1;

		updateFollowButton();

		iconView.loadImage(context, iconUrl,
				R.drawable.iu_icon_transparent);
		nameView.setText(displayName);
		idView.setText("ID:" + accountId);

		genderMarkView.setVisibility(View.VISIBLE);
		// Any value other than 1, including a missing sex (0), shows the girl badge.
		if (sex == 1) {
			genderMarkView.setImageResource(R.drawable.iu_icon_boy);
		} else {
			genderMarkView.setImageResource(R.drawable.iu_icon_girl);
		}

		viewPager.setVisibility(View.VISIBLE);

		// Matches the three pages added below.
		viewPager.setSmallestCountOfButton(3);

		publishFragment = new IUPublishFragment(uid);
		// The tab labels carry the counts, for example a publish_count of 12 gives "动态 12".
		viewPager.addPage("动态 " + publishCount, publishFragment); // 发布

		// The follower pages use the intent uid, while the publish page uses uid from the
		// response.
		followersFragment = new IUFollowerFragment(IUFollowerActivity.MODE_FANS, accountUid);
		viewPager.addPage("粉丝 " + followedCount, followersFragment);

		followingFragment = new IUFollowerFragment(IUFollowerActivity.MODE_FOLLOWING, accountUid);
		viewPager.addPage("关注 " + followingCount, followingFragment);

		viewPager.setAdapter(this);
	}

	/**
	 * 绑定大V界面信息
	 */
	private void bindVerifiedInfo(JSONObject jData) {
		uid = jData.optString("uid");
		accountId = jData.optString("id");
		displayName = jData.optString("display_name");
		iconUrl = jData.optString("icon");
		publishCount = jData.optInt("publish_count");
		followedCount = jData.optInt("followed_count");
		hasFollowedHim = jData.optInt("hasFollowedHim") == 1;

		updateFollowButton();

		iconView.loadImage(context, iconUrl,
				R.drawable.iu_icon_transparent);

		genderMarkView.setVisibility(View.VISIBLE);
		genderMarkView.setImageResource(R.drawable.iu_icon_v);

		nameView.setText(displayName);
		idView.setText("ID:" + accountId);

		viewPager.setVisibility(View.VISIBLE);

		viewPager.setSmallestCountOfButton(2);

		publishFragment = new IUPublishFragment(uid);
		viewPager.addPage("发布 " + publishCount, publishFragment); // 发布

		followersFragment = new IUFollowerFragment(
				IUFollowerActivity.MODE_FANS, accountUid);
		viewPager.addPage("粉丝 " + followedCount, followersFragment);

		viewPager.setAdapter(this);
	}

	/**
	 * 绑定带介绍页的认证账号界面信息
	 */
	private void bindOrganizationInfo(JSONObject jData) {
		uid = jData.optString("uid");
		accountId = jData.optString("id");
		displayName = jData.optString("display_name");
		iconUrl = jData.optString("icon");
		introduce = jData.optString("introduce");
		detailIntro = jData.optString("detail_intro");
		publishCount = jData.optInt("publish_count");
		followedCount = jData.optInt("followed_count");
		hasFollowedHim = jData.optInt("hasFollowedHim") == 1;

		updateFollowButton();

		iconView.loadImage(context, iconUrl,
				R.drawable.iu_icon_transparent);
		genderMarkView.setVisibility(View.VISIBLE);
		genderMarkView.setImageResource(R.drawable.iu_icon_v);

		nameView.setText(displayName);
		idView.setText("ID:" + accountId);

		viewPager.setVisibility(View.VISIBLE);

		viewPager.setSmallestCountOfButton(3);

		// Uses detail_intro unless it is empty; for example, detail_intro "" with introduce "abc"
		// gives "abc". A missing key reads as "", so length() is safe here.
		String intro = (detailIntro.length() == 0) ? introduce : detailIntro;
		introFragment = new UserIntroFragment(intro);
		// The intro page is added first, so it is the leftmost of the three tabs.
		viewPager.addPage("介绍", introFragment);

		publishFragment = new IUPublishFragment(uid);
		viewPager.addPage("发布 " + publishCount, publishFragment); // 发布

		followersFragment = new IUFollowerFragment(IUFollowerActivity.MODE_FANS, accountUid);
		viewPager.addPage("粉丝 " + followedCount, followersFragment);

		viewPager.setAdapter(this);
	}

	/**
	 * 设置关注按钮的状态
	 */
	private void updateFollowButton() {
		// This null check is the only guard against a click before the profile loads.
		if (uid == null) { // 资料未加载，按钮不可点击
			followButton.setBackgroundResource(R.drawable.btn_follow_selector); // 未关注
			followButton.setClickable(false);
			return;
		}

		if (hasFollowedHim) {
			followButton.setBackgroundResource(R.drawable.btn_has_followed_selector); // 已经关注点击取消
			followButton.setClickable(true);
			// A new listener replaces the previous one on every call, so the click action always
			// matches the current state.
			followButton.setOnClickListener(new UnfollowClickListener(this));
		} else {
			followButton.setBackgroundResource(R.drawable.btn_follow_selector); // 未关注
			followButton.setClickable(true);
			followButton.setOnClickListener(new AccountItemClickListener(this));
		}
	}

	// ---------------------------------------------------------------
	// EventBus 响应区
	// ---------------------------------------------------------------
	/**
	 * 显示私信输入栏
	 */
	public void onEventMainThread(EventMessages.NamedUrlEvent event) {
		// commentBar is not declared in this class, so it comes from the superclass.
		commentBar.showPrivateMessageInput(event.name, event.url);
	}

	/**
	 * 关注后的UI更新
	 */
	public void onEventMainThread(EventMessages.TitleEvent event) {
		// The event's title carries the uid of the account that was just followed; events for
		// other accounts, or events that arrive before the profile loads, are ignored.
		if (uid != null && uid.equals(event.title)) {
			hasFollowedHim = true;
			updateFollowButton();
		}
	}

	/**
	 * 取关后的UI更新
	 */
	public void onEventMainThread(EventMessages.NameEvent event) {
		// The event's name carries the uid of the account that was just unfollowed, and it is
		// matched the same way as in the follow handler.
		if (uid != null && uid.equals(event.name)) {
			hasFollowedHim = false;
			updateFollowButton();
		}
	}

	// ---------------------------------------------------------------
	// 附属功能区
	// ---------------------------------------------------------------
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// ---------------------------------------------------------------
	// 后台请求回调
	// ---------------------------------------------------------------
	@Override
	public void onResponse(String url, JSONObject rawData, AjaxStatus response)
			throws JSONException {
		// This code is checked before the URL, so a -101 response for any request re-enables
		// refresh.
		if (response.getCode() == -101) {
			refreshButton.stopSpin();
			refreshButton.setClickable(true);
		} else if (url.endsWith(ApiPaths.accountHomePagePath)) {
			if (Status.fromJson(rawData.optJSONObject("status")).succeed == 1) {
				// 成功获取到界面信息

				refreshButton.stopSpin();
				// The refresh button is hidden after the first success, so the profile is bound
				// only once in this flow.
				refreshButton.hide();

				JSONObject jData = rawData.optJSONObject("data");
				// A missing "data" or "accountMesg" object makes the following optInt throw.
				JSONObject jUserInfo = jData.optJSONObject("accountMesg");
				int type = jUserInfo.optInt("type");
				// Types 1, 2 and 3 choose a three-tab personal profile, a two-tab verified profile
				// or a three-tab profile with an intro page. Any other type binds nothing, leaving
				// the pager hidden and the follow button disabled.
				if (type == 1) {
					// 普通用户
					bindAccountInfo(jUserInfo);
				} else if (type == 2) {
					bindVerifiedInfo(jUserInfo);
				} else if (type == 3) {
					bindOrganizationInfo(jUserInfo);
				}
			} else {
				refreshButton.stopSpin();
				refreshButton.setClickable(true);
			}
		}
	}
}
