/*
 * Runs the 动态 tab and its group screens through AppDriver. Every test starts from two accounts
 * registered in start. Server-side setup goes through as, which logs in afresh for each request,
 * so seeded data comes from sessions other than the screen's own. clubWithAPostByOther builds the
 * shared club state, and dotShown reads a row's unread dot by climbing from the row's text up to
 * the row view. Checks compare screen text, the current activity class and EventBus registrations.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.iu.start.AppDriver;
import com.iu.tech.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 动态 tab, the followed users' feed, clubs, finding, joining, reading and leaving groups, posting. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
	/**
	 * Two login ids; OTHER also serves as the followed uid in the feed test.
	 */
	private static final String ME = "13900000010", OTHER = "13900000011";
	private AppDriver d;

	@Before
	public void start() {
		d = new AppDriver();
		d.register(ME, "abc123", "小明");
		d.register(OTHER, "abc123", "小红");
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Sends a request with the session of another login of that account, as another client would. */
	private JSONObject as(String phone, String path, JSONObject json) throws Exception {
		// Each call makes a new login with the shared password, so as works before the screen has
		// logged in and never reuses the driver's session.
		JSONObject session = d.post("/Home/IUNewStudentUser/login", new JSONObject().put("uid", phone).put("upd", "abc123"))
				.getJSONObject("data").getJSONObject("session");
		return d.post(path, json.put("session", session));
	}

	/** Both users are in the school's photography club (group 2); the other one has posted there. */
	private void clubWithAPostByOther() throws Exception {
		as(ME, "/Home/IUGroupBusiness/joinGroup", new JSONObject().put("group_id", 2).put("introduction", "喜欢拍照"));
		as(OTHER, "/Home/IUGroupBusiness/joinGroup", new JSONObject().put("group_id", 2).put("introduction", "摄影新手"));
		// The other member's post is what later marks the club with an unread dot for ME.
		as(OTHER, "/Home/IUGroupBusiness/publishGroupMessage", new JSONObject().put("group_id", 2).put("title", "周末外拍").put("content", "湖边见"));
	}

	private boolean dotShown(String rowText) {
		View row = d.find(rowText);
		// The climb must reach a frame_item_group ancestor, so rowText has to be text shown inside
		// a group row.
		while (row.getId() != R.id.frame_item_group) {
			row = (View) row.getParent();
		}
		return row.findViewById(R.id.dot_item_group).getVisibility() == View.VISIBLE;
	}

	@Test
	public void socialTabListsEntriesAndGroupsWithRedDotsAndOpensEach() throws Exception {
		clubWithAPostByOther();
		// Following school_1 gives the followed-users entry content, so it shows a dot alongside
		// the club entry.
		as(ME, "/Home/IUStudentBusiness/followUser", new JSONObject().put("followed_uid", "school_1"));
		d.loginAs(ME, "abc123").click("动态");
		assertFalse(dotShown("我的班级"));
		assertTrue(dotShown("好友动态") && dotShown("社团"));
		d.click("好友动态");
		assertEquals(IUDongTaiActivity.class, d.current().getClass());
		d.back().click("社团");
		assertEquals(IUClubListActivity.class, d.current().getClass());
		d.back();
		// Opening each entry clears its dot.
		assertFalse(dotShown("好友动态") || dotShown("社团"));
		// Without a class and not yet checked by the education system, the class entry asks for the check.
		d.click("我的班级");
		assertTrue(d.describe().contains("您需要进行教务验证方可自动加入自己对应的班级"));
		d.back().scrollToEnd("xlv_activity_group");
		assertTrue(dotShown("京华大学摄影协会"));
		d.click("京华大学摄影协会");
		assertEquals(IUGroupActivity.class, d.current().getClass());
		d.back().click("更多群组");
		assertEquals(IUSearchGroupActivity.class, d.current().getClass());
	}

	@Test
	public void storedGroupsShowFirstAndAPullReplacesThem() throws Exception {
		clubWithAPostByOther();
		d.loginAs(ME, "abc123").click("动态");
		// The leave happens on the server after the tab has shown the group, so the list keeps its
		// stored copy until refreshed.
		as(ME, "/Home/IUGroupBusiness/leaveGroup", new JSONObject().put("group_id", 2));
		assertTrue(d.describe().contains("京华大学摄影协会"));
		// A pull reloads from the server and replaces the stored rows, dropping the group that was
		// left.
		d.pull("xlv_activity_group");
		assertFalse(d.describe().contains("京华大学摄影协会"));
	}

	@Test
	public void followedFeedRefreshesAndLoadsMore() throws Exception {
		as(ME, "/Home/IUStudentBusiness/followUser", new JSONObject().put("followed_uid", OTHER));
		// Sixteen posts, one more than a page of 15.
		for (int i = 1; i <= 16; i++) {
			as(OTHER, "/Home/IUStudentBusiness/publishMessage", new JSONObject().put("title", "动态" + i).put("content", "内容").put("label", "").put("onlyForFriends", 0));
		}
		d.loginAs(ME, "abc123").click("动态").click("好友动态");
		ListView feed = (ListView) d.find("xlv_activity_dong_tai");
		assertTrue(d.describe().contains("动态16"));
		// Minus 2 leaves out the list's header and footer rows.
		assertEquals(15, feed.getAdapter().getCount() - 2);
		d.scrollToEnd("xlv_activity_dong_tai").click("查看更多");
		assertEquals(16, feed.getAdapter().getCount() - 2);

		as(OTHER, "/Home/IUStudentBusiness/publishMessage", new JSONObject().put("title", "动态17").put("content", "内容").put("label", "").put("onlyForFriends", 0));
		// The list is scrolled back to the top before pulling; the pull then replaces both pages
		// with the first 15 posts, with 动态17 among them.
		feed.setSelection(0);
		d.settle().pull("xlv_activity_dong_tai");
		assertTrue(d.describe().contains("动态17"));
		assertEquals(15, feed.getAdapter().getCount() - 2);
	}

	@Test
	public void clubsShowTheirIntroductionsAndRecruitment() {
		d.loginAs(ME, "abc123").click("动态").click("社团");
		String both = d.click("社团招新").describe();
		assertTrue(both.contains("京华大学摄影协会介绍") && both.contains("京华大学摄影协会招新"));
		// The listed clubs come from the user's own school; the other school's club is not shown.
		assertFalse(both.contains("北辰师范大学"));
	}

	@Test
	public void findGroupsOfAnotherSchoolAndJoinOne() {
		d.loginAs(ME, "abc123").click("动态").click("更多群组");
		assertTrue(d.describe().contains("京华大学摄影协会"));
		// Choosing another school in the spinner dialog retitles the screen and lists that
		// school's groups.
		d.click("切换学校").click("spn_univs").click("北辰师范大学").click("确定");
		assertEquals("北辰师范大学", ((android.widget.TextView) d.find("text_title")).getText().toString());
		d.click("北辰师范大学摄影协会");
		d.type("et_joingroup_intro", "想学摄影").click("确定");
		assertEquals("欢迎加入群组!", d.newToast());
		assertEquals(IUGroupActivity.class, d.current().getClass());
		// The introduction typed when joining appears on the group page.
		assertTrue(d.describe().contains("想学摄影"));
		d.back();
		assertTrue(d.describe().contains("已加入"));
		// The closed search screen's list no longer hears the bus.
		Object groups = ((android.widget.HeaderViewListAdapter) ((ListView) d.find("xlv_iusearchgroupactivity_groups")).getAdapter()).getWrappedAdapter();
		d.back();
		assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(groups));
	}

	@Test
	public void groupPageShowsPostsAndMembersAndLeavingDropsTheGroup() throws Exception {
		clubWithAPostByOther();
		d.loginAs(ME, "abc123").click("动态").scrollToEnd("xlv_activity_group").click("更多群组").click("京华大学摄影协会");
		String page = d.describe();
		// The page shows the other member's post, a member count of 3 and both joining
		// introductions.
		assertTrue(page.contains("周末外拍") && page.contains("成员:3") && page.contains("摄影新手") && page.contains("喜欢拍照"));
		// Turned, the page is built again from its saved state, with the same group.
		page = d.rotate().describe();
		assertTrue(page.contains("周末外拍") && page.contains("成员:3") && page.contains("摄影新手"));
		d.click("成员").click("退出");
		assertTrue(d.describe().contains("你确定要离开此群组吗？"));
		d.click("确定");
		// Leaving returns to the group search screen, where the group is no longer marked joined,
		// and the 动态 tab's list drops it.
		assertEquals(IUSearchGroupActivity.class, d.current().getClass());
		assertFalse(d.describe().contains("已加入"));
		d.back();
		assertFalse(d.describe().contains("京华大学摄影协会"));
	}

	@Test
	public void postInAGroupWithAPicture() throws Exception {
		as(ME, "/Home/IUGroupBusiness/joinGroup", new JSONObject().put("group_id", 2).put("introduction", "喜欢拍照"));
		d.loginAs(ME, "abc123").click("动态").click("京华大学摄影协会").click("发布");
		d.click("发布");
		// The title is checked before the content, each with its own toast.
		assertEquals("标题不能为空!", d.newToast());
		d.type("et_activity_publish_group_message_title", "湖边日落").click("发布");
		assertEquals("内容不能为空!", d.newToast());
		d.type("et_activity_publish_group_message_content", "傍晚六点");
		// A picture is added through the grid's 拍照 choice before posting, and the new post's
		// thumbnail must then be found on the group page.
		d.click("item_grida_image").click("拍照").answerWithPicture();
		d.click("发布");
		assertEquals("发布成功!", d.newToast());
		assertEquals(IUGroupActivity.class, d.current().getClass());
		assertTrue(d.describe().contains("湖边日落"));
		d.find("img_item_message_outside_thumb_pic");
	}
}
