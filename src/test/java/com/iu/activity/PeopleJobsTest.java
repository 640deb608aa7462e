/*
 * Drives the 我 tab and the screens reached from it through AppDriver under Robolectric, checking
 * both what the screen shows and what the server stores. Every test first calls start, which
 * registers two accounts and runs the test's own seeding through as under those sessions. Only
 * then does start log the first account in on screen and open the 我 tab. Afterwards a test reads
 * screen text with describe, find or text, reads toasts with newToast, and asks the server through
 * as again. The driver made in start is stopped after each test.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.iu.start.AppDriver;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Letters, follows, my posts, bookmarks, user search, homepages, comments about me, news. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
	/**
	 * Both phone numbers serve as login ids and also as the receiver and followed ids in requests;
	 * the two accounts share one password.
	 */
	private static final String ALICE = "13800000001", BOB = "13800000002", PWD = "abc123";
	private AppDriver d;
	/**
	 * Sessions returned by register, put into each request sent through as so the server acts as
	 * that user.
	 */
	private JSONObject alice, bob;

	@After
	public void stop() {
		// Every test calls start first, and start creates d on its first line, so d is set by the
		// time this runs.
		d.stop();
	}

	/** Alice and Bob registered; the steps given run as other clients before Alice logs in. */
	private void start(Runnable before) throws JSONException {
		d = new AppDriver();
		alice = d.register(ALICE, PWD, "Alice").getJSONObject("session");
		bob = d.register(BOB, PWD, "Bob").getJSONObject("session");
		// Seeding runs after both accounts exist and before login, so the screens Alice opens
		// first already see Bob's letters, follows and posts.
		before.run();
		d.loginAs(ALICE, PWD).click("我");
		// The toast left by logging in is read here and dropped, so a test's first newToast call
		// sees only toasts its own steps raise.
		d.newToast();
	}

	/** A request as the user of that session. */
	private JSONObject as(JSONObject session, String path, Object... keyValues) {
		try {
			// The session goes in first, then keyValues are read as key, value pairs; they must
			// come in even count with String keys, e.g. ("receiver_id", ALICE, "content", "hi
			// Alice") adds two fields.
			JSONObject json = new JSONObject().put("session", session);
			for (int i = 0; i < keyValues.length; i += 2) {
				json.put((String) keyValues[i], keyValues[i + 1]);
			}
			return d.post(path, json);
		} catch (JSONException e) {
			// Rethrown unchecked so as can be called inside the Runnable lambdas passed to start,
			// whose run cannot throw JSONException.
			throw new IllegalStateException(e);
		}
	}

	private String text(String id) {
		return ((TextView) d.find(id)).getText().toString();
	}

	/** Rows of an XListView (its header and footer rows left out). */
	private int rows(String list) {
		// For example, a list holding 17 items reports a count of 19, and this returns 17.
		return ((ListView) d.find(list)).getCount() - 2;
	}

	@Test
	public void privateLettersListAndReply() throws JSONException {
		start(() -> as(bob, "/Home/IUPrivateLetter/sendPrivateLetter", "receiver_id", ALICE, "content", "hi Alice"));
		d.click("frame_activity_about_me_private_letter");
		assertTrue(d.describe().contains("\"hi Alice\""));
		d.click("hi Alice").type("et_comment_bar_content", "hello Bob").click("btn_comment_bar_send");
		assertEquals("私信发送成功!", d.newToast());
		// Alice's reply shows as a right-side bubble in the conversation, and the server then
		// lists it among Bob's letters.
		assertTrue(d.describe().contains("tv_item_private_letter_right_content TextView \"hello Bob\""));
		assertTrue(as(bob, "/Home/IUPrivateLetter/getLetters", "letter_id", 0).toString().contains("hello Bob"));
	}

	@Test
	public void storedLettersShowOfflineAndAnEmptyLetterIsNotSent() throws JSONException {
		start(() -> as(bob, "/Home/IUPrivateLetter/sendPrivateLetter", "receiver_id", ALICE, "content", "hi Alice"));
		// The first visit loads the letter from the server so the app keeps a stored copy; back
		// closes the list.
		d.click("frame_activity_about_me_private_letter").back();
		// Pointing the server property at port 1 of the local host makes requests fail, so the
		// list can only show the stored letter.
		System.setProperty("iu.server", "http://127.0.0.1:1");
		d.click("frame_activity_about_me_private_letter");
		assertTrue(d.describe().contains("\"hi Alice\""));
		// The real backend is restored before sending, so the empty-letter toast comes from the
		// content check and not from a failed request; content of spaces alone counts as empty.
		System.setProperty("iu.server", d.backend.url());
		d.click("hi Alice").type("et_comment_bar_content", "  ").click("btn_comment_bar_send");
		assertEquals("私信内容不能为空!", d.newToast());
	}

	@Test
	public void followFansAndFollowingCounts() throws JSONException {
		start(() -> as(bob, "/Home/IUStudentBusiness/followUser", "followed_uid", ALICE));
		// Bob's follow during seeding makes Alice's fan count 1 while her own following list is
		// still empty.
		assertEquals("1", text("tv_activity_about_me_fans_count"));
		d.click("frame_activity_about_me_follow_other");
		assertEquals("您还没有关注任何用户!", d.newToast());
		d.back().click("frame_activity_about_me_fans").click("关注");
		assertEquals("关注成功!", d.newToast());
		// A followed fan's button sends a letter.
		d.click("私信").type("et_comment_bar_content", "thanks for following").click("btn_comment_bar_send");
		assertEquals("私信发送成功!", d.newToast());
		d.back();
		// Following Bob back from the fans list raises the following count from 0 to 1.
		assertEquals("1", text("tv_activity_about_me_follow_other_count"));
		d.click("frame_activity_about_me_follow_other").click("Bob");
		assertTrue(d.current() instanceof IUAccountHomePageActivity);
		// On a followed user's homepage the same button unfollows, and the count is back to 0
		// after returning to the 我 tab.
		d.click("btn_iuaccounthomepage_follow");
		assertEquals("已取消关注!", d.newToast());
		d.back().back();
		assertEquals("0", text("tv_activity_about_me_follow_other_count"));
	}

	@Test
	public void myPostsLongPressDelete() throws JSONException {
		start(() -> as(alice, "/Home/IUStudentBusiness/publishMessage", "title", "My post", "content", "body", "label", "1", "onlyForFriends", 0));
		assertEquals("1", text("tv_activity_about_me_publish_count"));
		d.click("frame_activity_about_me_publish").longClick("My post").click("删除");
		assertFalse(d.describe().contains("My post"));
		d.back();
		assertEquals("0", text("tv_activity_about_me_publish_count"));
		// The server also has no posts left for Alice, so the row was deleted on the server and
		// not only removed from the list.
		assertEquals(0, as(alice, "/Home/IUMessageBusiness/getMessageOfSomeone", "target_user_id", ALICE, "message_id", 0)
				.getJSONObject("data").getJSONArray("messages").length());
	}

	@Test
	public void myBookmarksLongPressUnbookmark() throws JSONException {
		// Message 2 is a seeded message; its title is the row long-pressed below.
		start(() -> as(alice, "/Home/IUMessageBusiness/markMessage", "message_id", 2));
		d.click("我的收藏").longClick("京华大学新学期校园资讯").click("取消收藏");
		assertEquals("已取消收藏!", d.newToast());
		assertFalse(d.describe().contains("京华大学新学期校园资讯"));
		d.back().click("我的收藏");
		// With no bookmarks left, reopening the list only shows the empty-list toast.
		assertEquals("你还没有收藏哟！", d.newToast());
	}

	@Test
	public void searchUsersFollowUnfollowAndOpenHomepage() throws JSONException {
		start(() -> { });
		d.click("搜索").click("btn_activity_search_user_search");
		assertEquals("查询的关键字不能为空!", d.newToast());
		// Typing the keyword fills the results, and the result row's follow button follows Bob.
		d.type("et_activity_search_user", "Bob").click("关注");
		assertEquals("关注成功!", d.newToast());
		d.click("关注");
		// Tapping the button of a user already followed asks for confirmation, naming the user,
		// before unfollowing.
		assertTrue(d.describe().contains("您确定要取消关注 Bob 吗?"));
		d.click("确定");
		assertEquals("已取消关注!", d.newToast());
		// The adapter inside the header/footer wrapper is taken while the search screen is open,
		// so its bus registration can be checked once the screen closes.
		Object results = ((android.widget.HeaderViewListAdapter) ((ListView) d.find("xlv_activity_search")).getAdapter()).getWrappedAdapter();
		d.click("tv_item_search_user_display_name");
		assertEquals("Bob", text("tv_iuaccounthomepage_name"));
		// The closed search screen's list no longer hears the bus.
		d.back().back();
		assertFalse(de.greenrobot.event.EventBus.getDefault().isRegistered(results));
	}

	@Test
	public void searchUsersPageByPageOrNone() throws JSONException {
		start(() -> {
			for (int i = 0; i < 15; i++) {
				// Numbers 13900000010 to 13900000024 named Bo0 to Bo14; together with Bob, 16
				// users match the keyword Bo.
				d.register("139000000" + (10 + i), PWD, "Bo" + i);
			}
		});
		d.click("搜索").type("et_activity_search_user", "Bo");
		// A page holds 15 rows, so the 16th appears only after scrolling to the end and asking for
		// more.
		assertEquals(15, rows("xlv_activity_search"));
		d.scrollToEnd("xlv_activity_search");
		d.click("查看更多");
		assertEquals(16, rows("xlv_activity_search"));
		d.type("et_activity_search_user", "Zed");
		// A keyword with no match shows the no-result toast and empties the list instead of
		// keeping the earlier rows.
		assertEquals("无搜索结果", d.newToast());
		assertEquals(0, rows("xlv_activity_search"));
	}

	@Test
	public void studentHomepageTabsFollowAndLetter() throws JSONException {
		start(() -> as(bob, "/Home/IUStudentBusiness/publishMessage", "title", "Bob's post", "content", "body", "label", "1", "onlyForFriends", 0));
		d.click("搜索").type("et_activity_search_user", "Bob").click("tv_item_search_user_display_name");
		String page = d.describe();
		// Counts are matched as whole quoted texts, so that a text such as 动态 10 would not pass as
		// 动态 1.
		assertTrue(page.contains("\"动态 1\"") && page.contains("\"粉丝 0\"") && page.contains("\"关注 0\"") && page.contains("\"Bob's post\""));
		d.click("btn_iuaccounthomepage_follow");
		assertEquals("关注成功!", d.newToast());
		d.click("btn_iuaccounthomepage_private_letter").type("et_comment_bar_content", "hi Bob").click("btn_comment_bar_send");
		assertEquals("私信发送成功!", d.newToast());
		// Bob's own letter list holds the message sent from his homepage.
		assertTrue(as(bob, "/Home/IUPrivateLetter/getLetters", "letter_id", 0).toString().contains("hi Bob"));
	}

	@Test
	public void homepageLayoutByAccountType() throws JSONException {
		start(() -> { });
		// The homepage is opened straight from an intent carrying the uid extra, with no search
		// step.
		d.open(new Intent(d.app, IUAccountHomePageActivity.class).putExtra(IUAccountHomePageActivity.UID_EXTRA, "school_1"));
		String school = d.describe();
		// A school page counts its posts as 发布 and has no following count at all.
		assertTrue(school.contains("\"发布 2\"") && school.contains("\"粉丝 0\"") && !school.contains("\"关注 "));
		d.back().open(new Intent(d.app, IUAccountHomePageActivity.class).putExtra(IUAccountHomePageActivity.UID_EXTRA, "club_1"));
		// A club page has an introduction tab showing the club's seeded introduction.
		assertTrue(d.describe().contains("\"介绍\""));
		assertTrue(d.describe().contains("摄影协会每周组织外拍和作品交流"));
		// Turned, the page is built again from its saved state and shows the same introduction.
		assertTrue(d.rotate().describe().contains("摄影协会每周组织外拍和作品交流"));
		// Your own page has no letter button.
		d.back().click("img_activity_about_me_icon");
		// Tapping the own avatar on the 我 tab opens Alice's own homepage.
		assertEquals("Alice", text("tv_iuaccounthomepage_name"));
		assertFalse(d.describe().contains("btn_iuaccounthomepage_private_letter"));
	}

	@Test
	public void commentsAboutMeAndReply() throws JSONException {
		start(() -> {
			// The id of the new message is needed so Bob's comment lands on Alice's post.
			int id = as(alice, "/Home/IUStudentBusiness/publishMessage", "title", "My post", "content", "body", "label", "1", "onlyForFriends", 0)
					.optJSONObject("data").optInt("message_id");
			as(bob, "/Home/IUMessageBusiness/makeComment", "message_id", id, "content", "nice post");
		});
		// Opened by the comment push.
		d.open(IUCommentsAndQuotesAboutMeActivity.class);
		assertTrue(d.describe().contains("\"nice post\"") && d.describe().contains("\"My post\""));
		d.click("回复").type("et_comment_bar_content", "thanks").click("btn_comment_bar_send");
		assertEquals("回复成功!", d.newToast());
		// Bob's list of comments about him contains Alice's reply.
		assertTrue(as(bob, "/Home/IUMessageBusiness/getCommentsAndQuotesAboutMe", "create_time", "").toString().contains("thanks"));
	}

	@Test
	public void systemNewsRefreshAndLoadMore() throws JSONException {
		start(() -> {
			for (int i = 0; i < 16; i++) {
				// Each follow paired with an unfollow adds one follow news for Alice and leaves
				// Bob not following her.
				as(bob, "/Home/IUStudentBusiness/followUser", "followed_uid", ALICE);
				as(bob, "/Home/IUStudentBusiness/dontFollowUser", "followed_uid", ALICE);
			}
		});
		// Opened by the news push: a welcome and sixteen "followed you" news, newest first.
		d.open(IUSystemNewsActivity.class);
		assertEquals(15, rows("xlv_iusystemnewsactivity_news"));
		assertTrue(d.describe().contains("\"Bob 关注了你\""));
		d.scrollToEnd("xlv_iusystemnewsactivity_news");
		d.click("查看更多");
		// The second page adds the remaining 2 of the 17 items: 15 + 2 = 17.
		assertEquals(17, rows("xlv_iusystemnewsactivity_news"));
		d.scrollToEnd("xlv_iusystemnewsactivity_news");
		// The welcome news is the oldest, so it sits at the end of the list.
		assertTrue(d.describe().contains("欢迎加入IU校园，Alice！"));
		// Opening it again refreshes: the first page replaces the list.
		d.back().open(IUSystemNewsActivity.class);
		// After the refresh the list is down to one page of 15 rows, not the 17 loaded before.
		assertEquals(15, rows("xlv_iusystemnewsactivity_news"));
	}
}
