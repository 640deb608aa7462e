/*
 * Robolectric tests for the message screen and each action on it: reading, retrying after a
 * network error, liking, bookmarking, comments and replies, deleting, forwarding, sharing,
 * reporting, joining an event or group, handing in homework and signing up. Every test gets a
 * fresh driver and one registered account; open logs in on first use and then starts
 * IUMessageActivity for a message id. Other students are registered with student, and as sends
 * backend requests under any user's session, so data can be seeded before the screen opens. full
 * reads a message back as the first account to check what the backend stored after each action.
 */
package com.iu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.iu.model.Account;
import com.iu.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message screen and everything done to a message there (message 3 is a lecture). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
	/**
	 * Prefix for message-business backend paths, joined with a method name.
	 */
	private static final String MB = "/Home/IUMessageBusiness/";
	private AppDriver d;
	private JSONObject me;

	@Before
	public void start() {
		d = new AppDriver();
		me = d.register("13900000001", "abc123", "小明");
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Logs in (the first time) and opens the message screen. */
	private IUMessageActivity open(int messageId) {
		// A null current activity means nothing has opened yet, so login happens only once and
		// later calls just open another screen.
		if (d.current() == null) {
			d.loginAs("13900000001", "abc123");
		}
		d.open(new Intent(d.app, IUMessageActivity.class).putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, messageId));
		// Returns the opened screen typed as IUMessageActivity, so tests can reach its fields.
		return d.current(IUMessageActivity.class);
	}

	/** Another student, registered on the backend. */
	private JSONObject student(String phone, String name) {
		return d.register(phone, "abc123", name);
	}

	/** A request as that user; returns the reply's data. */
	private JSONObject as(JSONObject user, String path, Object... keysAndValues) throws Exception {
		JSONObject json = new JSONObject().put("session", user.get("session"));
		// Arguments are taken as key and value pairs, so ("message_id", 3) adds "message_id": 3
		// next to the session; an odd count throws ArrayIndexOutOfBoundsException and a non-String
		// key throws ClassCastException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			json.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		// optJSONObject gives null when the reply has no data object, so a caller chaining on the
		// result then throws NullPointerException.
		return d.post(path, json).optJSONObject("data");
	}

	/** The message as the backend now tells it to me. */
	private JSONObject full(int messageId) throws Exception {
		// Read as the first account, so flags such as hasMarked describe that account; a message
		// the backend no longer returns gives null, as deleteOwnMessage checks.
		return as(me, MB + "getFullMessage", "message_id", messageId).optJSONObject("message");
	}

	private String text(String id) {
		return ((TextView) d.find(id)).getText().toString();
	}

	private boolean shows(String text) {
		return d.describe().contains(text);
	}

	@Test
	public void readsTheMessageWithCommentsAndParticipants() throws Exception {
		// The comment and the join are made before the screen opens, so it loads one comment and
		// one participant.
		JSONObject red = student("13900000002", "小红");
		as(red, MB + "makeComment", "message_id", 3, "content", "我也去");
		as(red, MB + "followMessage", "message_id", 3);
		open(3);
		assertEquals("人工智能前沿讲座", text("tv_activity_message_title"));
		assertTrue(shows("举办地点:图书馆报告厅"));
		assertTrue(shows("我也去"));
		assertEquals("(1)", text("tv_layout_join_list_title_total_count"));
		assertEquals("1", text("tv_activity_message_comment"));
	}

	@Test
	public void retryAfterANetworkErrorLoadsTheMessage() {
		d.loginAs("13900000001", "abc123");
		// The server address points at an unreachable port while the screen loads, so loading
		// fails and the refresh button is clickable; it is restored before the retry.
		System.setProperty("iu.server", "http://127.0.0.1:1");
		IUMessageActivity screen = open(3);
		assertTrue(screen.refreshButton.isClickable());
		assertFalse(shows("人工智能前沿讲座"));
		System.setProperty("iu.server", d.backend.url());
		screen.refreshButton.performClick();
		d.settle();
		assertEquals("人工智能前沿讲座", text("tv_activity_message_title"));
	}

	@Test
	public void likeAndUnlike() throws Exception {
		open(3);
		// Each click toggles the like, and the toast, the count on screen and the backend count
		// must all agree.
		d.click("frame_activity_message_like_it");
		assertEquals("点赞+1", d.newToast());
		assertEquals("1", text("tv_activity_message_like_it"));
		assertEquals(1, full(3).getInt("like_it"));
		d.click("frame_activity_message_like_it");
		assertEquals("点赞-1", d.newToast());
		assertEquals("0", text("tv_activity_message_like_it"));
		assertEquals(0, full(3).getInt("like_it"));
	}

	@Test
	public void bookmarkAndUnbookmark() throws Exception {
		open(3);
		d.click("frame_activity_message_mark");
		assertEquals("收藏成功!", d.newToast());
		assertEquals(1, full(3).getInt("hasMarked"));
		d.click("frame_activity_message_mark");
		// A second click asks for confirmation before the bookmark is removed.
		assertTrue(shows("您已经收藏了，请问是否要取消收藏?"));
		d.click("btn_dg_base_confirm");
		assertEquals("已取消收藏!", d.newToast());
		assertEquals(0, full(3).getInt("hasMarked"));
	}

	@Test
	public void commentRefusesEmptyTextThenPosts() throws Exception {
		open(3);
		// Clicking the empty-comments text opens the comment bar; whitespace-only content is
		// refused before a real comment is posted.
		d.click("暂时没有评论,点击发表评论吧!");
		d.type("et_comment_bar_content", "   ");
		d.click("btn_comment_bar_send");
		assertEquals("评论内容不能为空!", d.newToast());
		d.type("et_comment_bar_content", "很好的讲座");
		d.click("btn_comment_bar_send");
		assertEquals("评论成功!", d.newToast());
		assertEquals("很好的讲座", text("tv_comment_content"));
		assertEquals("1", text("tv_activity_message_comment"));
		assertEquals(1, full(3).getInt("comment_count"));
	}

	@Test
	public void replyToAComment() throws Exception {
		JSONObject red = student("13900000002", "小红");
		as(red, MB + "makeComment", "message_id", 3, "content", "我也去");
		open(3);
		// Clicking a comment turns the bar into a reply whose hint names the commenter.
		d.click("frame_comment");
		assertEquals("回复 小红 :", ((TextView) d.find("et_comment_bar_content")).getHint().toString());
		d.type("et_comment_bar_content", "一起");
		d.click("btn_comment_bar_send");
		assertEquals("回复成功!", d.newToast());
		assertEquals("小红", text("tv_item_quote_to"));
		assertEquals("一起", text("tv_item_quote_content"));
	}

	@Test
	public void replyToAReplyAnswersItsWriter() throws Exception {
		JSONObject red = student("13900000002", "小红");
		JSONObject blue = student("13900000003", "小蓝");
		// One student comments and a second replies to that comment; clicking the reply's writer
		// must address the new reply to the second student, seen as quote 1 on the backend.
		int comment = as(red, MB + "makeComment", "message_id", 3, "content", "我也去").getJSONObject("comment").getInt("comment_id");
		as(blue, MB + "makeCommonQuote", "comment_id", comment, "quoteder", "小红", "content", "带上我");
		open(3);
		d.click("frame_item_quote_commenter");
		d.type("et_comment_bar_content", "好的");
		d.click("btn_comment_bar_send");
		JSONArray quotes = as(me, MB + "getComments", "message_id", 3, "comment_id", 0).getJSONArray("comments").getJSONObject(0).getJSONArray("quotes");
		assertEquals("小蓝", quotes.getJSONObject(1).getJSONObject("quoteder").getString("display_name"));
	}

	@Test
	public void deleteOwnCommentAndReply() throws Exception {
		JSONObject red = student("13900000002", "小红");
		// The first account comments and also replies under the other student's comment, so both
		// delete buttons belong to that account.
		as(me, MB + "makeComment", "message_id", 3, "content", "我的评论");
		int comment = as(red, MB + "makeComment", "message_id", 3, "content", "我也去").getJSONObject("comment").getInt("comment_id");
		as(me, MB + "makeCommonQuote", "comment_id", comment, "quoteder", "小红", "content", "我的回复");
		open(3);
		d.click("tv_comment_delete");
		d.click("btn_dg_base_confirm");
		assertEquals("删除成功!", d.newToast());
		assertFalse(shows("我的评论"));
		// Deleting the own comment lowers the count to 1; the backend then holds only the other
		// comment, with no replies left.
		assertEquals("1", text("tv_activity_message_comment"));
		d.click("tv_item_quote_delete");
		d.click("btn_dg_base_confirm");
		assertFalse(shows("我的回复"));
		JSONArray comments = as(me, MB + "getComments", "message_id", 3, "comment_id", 0).getJSONArray("comments");
		assertEquals(1, comments.length());
		assertEquals(0, comments.getJSONObject(0).getJSONArray("quotes").length());
	}

	@Test
	public void moreComments() throws Exception {
		JSONObject red = student("13900000002", "小红");
		// Sixteen comments, one more than the 15 shown at first, so loading more shows all 16.
		for (int i = 1; i <= 16; i++) {
			as(red, MB + "makeComment", "message_id", 3, "content", "第" + i + "条");
		}
		IUMessageActivity screen = open(3);
		assertEquals(15, comments(screen));
		d.click("查看更多");
		assertEquals(16, comments(screen));
	}

	private static int comments(IUMessageActivity screen) {
		// Like rows in the feed tests, one is taken off the wrapped adapter's count.
		return ((android.widget.HeaderViewListAdapter) screen.commentListView.getAdapter()).getWrappedAdapter().getCount() - 1;
	}

	@Test
	public void forwardToTheFollowedFeed() throws Exception {
		open(3);
		d.click("frame_activity_message_forward");
		d.click("转发到动态");
		d.type("et_comment_bar_content", "推荐这个讲座");
		d.click("btn_comment_bar_send");
		assertEquals("转发成功!", d.newToast());
		assertEquals("1", text("tv_activity_message_forward"));
		// A forward counts as the account's own publication and raises the message's forward
		// count.
		assertEquals(1, Account.getCurrent(d.app).publishCount);
		assertEquals(1, full(3).getInt("forward_count"));
		// The account's latest message must be the forward, whose content is the typed text.
		JSONObject forward = as(me, MB + "getMessageOfSomeone", "target_user_id", me.getJSONObject("session").getString("uid"), "message_id", 0)
				.getJSONArray("messages").getJSONObject(0);
		assertEquals("推荐这个讲座", forward.getString("content"));
		// A forward itself can't be forwarded.
		open(forward.getInt("message_id"));
		d.click("frame_activity_message_forward");
		assertEquals("转发是不能转发的哟!", d.newToast());
	}

	@Test
	public void shareHandsOverTheForwardTitleTextAndLink() {
		open(3);
		d.click("frame_activity_message_forward");
		d.click("分享到其他平台");
		// The shared triple is the title twice, then a link built from the backend URL and the
		// message id.
		assertArrayEquals(new String[] {"人工智能前沿讲座", "人工智能前沿讲座", d.backend.url() + "/message/3"}, d.shared());
	}

	@Test
	public void report() throws Exception {
		open(3);
		d.click("btn_titlebar_right");
		// The menu of a message by someone else offers no delete option.
		assertFalse(shows("删除"));
		d.click("举报");
		d.click("btn_dg_base_confirm");
		assertEquals("举报成功!", d.newToast());
		assertEquals(1, full(3).getInt("hasReported"));
	}

	@Test
	public void deleteOwnMessage() throws Exception {
		// The message is published through the backend so the account owns it and the menu offers
		// delete.
		int id = as(me, "/Home/IUStudentBusiness/publishMessage", "title", "周末爬山", "content", "有人一起吗", "label", "", "onlyForFriends", 0)
				.getInt("message_id");
		open(id);
		assertEquals(1, Account.getCurrent(d.app).publishCount);
		d.click("btn_titlebar_right");
		d.click("删除");
		d.click("btn_dg_base_confirm");
		// Deleting closes the screen, lowers the publish count back to 0 and leaves nothing for
		// full to read.
		assertFalse(d.current() instanceof IUMessageActivity);
		assertEquals(0, Account.getCurrent(d.app).publishCount);
		assertEquals(null, full(id));
	}

	@Test
	public void joinAndLeaveTheEvent() throws Exception {
		open(3);
		d.click("+ 我要参加");
		d.click("btn_dg_base_confirm");
		assertEquals("已加入参加者行列!", d.newToast());
		assertEquals("(1)", text("tv_layout_join_list_title_total_count"));
		// The more button opens the participant list, which must show the account that just
		// joined.
		d.click("btn_layout_join_list_title_more");
		assertTrue(d.current() instanceof IUFollowerActivity);
		assertEquals("小明", text("tv_item_follower_display_name"));
		d.back();
		d.click("取消参加");
		d.click("btn_dg_base_confirm");
		assertEquals("已退出参加者行列!", d.newToast());
		// Leaving resets the button text and removes the participant list from the screen
		// description.
		assertEquals("+ 我要参加", text("btn_activity_message_follow"));
		assertFalse(shows("join_list_activity_message"));
		assertEquals(0, full(3).getInt("hasFollowed"));
	}

	@Test
	public void joinTheEventGroup() throws Exception {
		open(3);
		// Joining the group takes an introduction text, then opens the group screen and marks the
		// account as joined on the backend.
		d.click("+ 加入群组");
		d.type("et_joingroup_intro", "我是小明");
		d.click("btn_dg_base_confirm");
		assertEquals("欢迎加入群组!", d.newToast());
		assertTrue(d.current() instanceof IUGroupActivity);
		assertEquals(1, full(3).getJSONObject("group_message").getInt("hasJoined"));
	}

	@Test
	public void handInHomework() throws Exception {
		// A class is created first, since the homework is published for this account's class.
		as(me, "/Home/IUClassBusiness/createClass", "class_name", "软件1班", "introduce", "");
		int id = as(me, MB + "publishClassHomework", "title", "第一次作业", "content", "习题1").getInt("message_id");
		open(id);
		d.click("btn_activity_message_homework_answer");
		d.click("拍照");
		d.answerWithPicture();
		// The picked photo must be confirmed before it is uploaded as one homework answer.
		assertTrue(shows("你确定要上传此照片吗?"));
		d.click("btn_dg_base_confirm");
		assertEquals("上传成功!", d.newToast());
		assertEquals(1, as(me, MB + "getHomeworkAnswers", "message_id", id).getJSONArray("homeworkAnswers").length());
		assertTrue(shows("homework_answer_activity_message"));
	}

	@Test
	public void signUpForTheRecruitmentOnce() {
		d.loginAs("13900000001", "abc123");
		// The recruitment is reached from the home feed by its title; a second sign-up is refused.
		d.click("京华大学摄影协会招新");
		assertEquals("京华大学摄影协会招新", text("tv_activity_message_title"));
		d.click("报名");
		assertEquals("报名成功!", d.newToast());
		d.click("报名");
		assertEquals("您已经报过名了", d.newToast());
	}

	@Test
	public void openAPictureAndThePublisher() {
		// Message 2 has a picture, which opens the photo screen; the publisher's icon opens the
		// publisher's home page.
		open(2);
		d.click("img_contain_activity_message");
		assertTrue(d.current() instanceof PhotoDetailActivity);
		d.back();
		d.click("img_activity_message_icon");
		assertTrue(d.current() instanceof IUAccountHomePageActivity);
		assertEquals("京华大学官方", text("tv_iuaccounthomepage_name"));
	}
}
