/*
 * Robolectric tests for the home feed, its banner, the filtered feed and publishing a post, each
 * driven through an AppDriver against its backend. Before every test, start builds a fresh driver
 * and registers one account, and stop shuts that driver down afterwards. Posts are seeded with
 * backend requests that carry the registered account's session, while the screens are driven by
 * clicking view ids or visible texts. Results are read back from list adapters, text views, the
 * JSON cache, the current Account and backend queries, which lets a test confirm both what the
 * screen shows and what the backend stored.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.iu.compoment.BannerView;
import com.iu.config.ApiPaths;
import com.iu.dialog.FeedbackDialog;
import com.iu.dialog.JoinVerifyDialog;
import com.iu.model.Account;
import com.iu.model.JsonCache;
import com.iu.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The recommended feed with its banner, the filtered feed, publishing a post. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
	/**
	 * Prefix for the student-business backend paths; a method name is appended, as in SB +
	 * "publishMessage".
	 */
	private static final String SB = "/Home/IUStudentBusiness/";
	private AppDriver d;
	private JSONObject me;

	@Before
	public void start() {
		d = new AppDriver();
		// The registration reply is kept because post and myLatest send its "session" value to act
		// as this account.
		me = d.register("13900000001", "abc123", "小明");
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Logs in: the main screen opens on its home tab. */
	private void home() {
		// Relies on start having registered this phone number and password.
		d.loginAs("13900000001", "abc123");
	}

	/** A post of mine, published through the backend. */
	private JSONObject post(String title) throws Exception {
		// The post has an empty label and onlyForFriends 0; the reply's "data" object is returned,
		// so a reply without it throws JSONException.
		JSONObject json = new JSONObject().put("session", me.get("session")).put("title", title).put("content", "内容")
				.put("label", "").put("onlyForFriends", 0);
		return d.post(SB + "publishMessage", json).getJSONObject("data");
	}

	/** The messages a list holds. */
	private int rows(String listId) {
		// Counts only the wrapped adapter's items, leaving out the list's header and footer views;
		// the cast holds only while the ListView has such views, because only then does it wrap
		// its adapter in a HeaderViewListAdapter.
		return ((HeaderViewListAdapter) ((ListView) d.find(listId)).getAdapter()).getWrappedAdapter().getCount();
	}

	private String firstTitle(String listId) {
		// findViewById searches the list depth-first and returns the first match, so this is the
		// title of the topmost row.
		return ((TextView) d.find(listId).findViewById(com.iu.tech.R.id.tv_item_message_outside_title)).getText().toString();
	}

	private String text(String id) {
		return ((TextView) d.find(id)).getText().toString();
	}

	/** My latest post as the backend tells it. */
	private JSONObject myLatest() throws Exception {
		// The target user is the phone number used at registration; entry 0 of the returned
		// messages is read as the latest post.
		JSONObject json = new JSONObject().put("session", me.get("session")).put("target_user_id", "13900000001").put("message_id", 0);
		return d.post("/Home/IUMessageBusiness/getMessageOfSomeone", json).getJSONObject("data").getJSONArray("messages").getJSONObject(0);
	}

	@Test
	public void recommendedFeedBannerRefreshAndMore() throws Exception {
		// Sixteen posts is one more than the 15 rows of the first page, so a further page exists
		// for the load-more step.
		for (int i = 1; i <= 16; i++) {
			post("帖子" + i);
		}
		home();
		// One is taken off the wrapped count before comparing; the same 15 messages are expected
		// in the JSON cache keyed by this account's phone number.
		assertEquals(15, rows("xlv_fragment_message_recommend") - 1);
		assertEquals(15, JsonCache.getJsonArray("MESSAGE_CACHE_OF_13900000001").length());
		d.click("viewflow_layout_banner_bar");
		assertEquals("京华大学新学期校园资讯", text("tv_activity_message_title"));
		d.back();
		post("新帖");
		// After one more post, a pull refresh still fills one page of 15 but now puts the newest
		// post on top.
		d.pull("xlv_fragment_message_recommend");
		assertEquals(15, rows("xlv_fragment_message_recommend") - 1);
		assertEquals("新帖", firstTitle("xlv_fragment_message_recommend"));
		d.scrollToEnd("xlv_fragment_message_recommend");
		// The load-more text is reached only after scrolling the list to its end; afterwards the
		// list holds more than one page.
		d.click("查看更多");
		assertTrue(rows("xlv_fragment_message_recommend") - 1 > 15);
	}

	private org.taptwo.android.widget.ViewFlow flow() {
		return (org.taptwo.android.widget.ViewFlow) d.find("viewflow_layout_banner_bar");
	}

	@Test
	public void bannerTapOpensWhatItsTypeNames() throws Exception {
		home();
		// The BannerView is the parent of the container view, so its response handler can be
		// called directly.
		BannerView banner = (BannerView) d.find("contain_layout_banner_bar").getParent();
		JSONArray banners = new JSONArray();
		for (String type : new String[] {"club", "feedback", "class"}) {
			banners.put(new JSONObject().put("type", type).put("url", d.backend.url() + "/pictures/seed_banner_1.png"));
		}
		JSONObject data = new JSONObject().put("banners", banners).put("size", new JSONObject().put("width", 640).put("height", 240));
		// A hand-built success reply is passed straight to onResponse, with three banners, one per
		// type, all using the same test picture; settle then lets the views update before the flow
		// is counted.
		banner.onResponse(d.backend.url() + ApiPaths.homePageBannerPath, new JSONObject().put("status", new JSONObject().put("succeed", 1)).put("data", data), new AjaxStatus());
		d.settle();
		assertEquals(3, flow().getViewsCount());
		d.click("viewflow_layout_banner_bar");
		assertTrue(d.current() instanceof IUClubListActivity);
		d.back();
		// setSelection picks the banner at that index, so the next click acts on that banner's
		// type: club opens the club list, feedback shows a FeedbackDialog.
		flow().setSelection(1);
		d.click("viewflow_layout_banner_bar");
		assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
		d.back();
		flow().setSelection(2);
		// A student without a class who has not passed the education check is asked to pass it.
		d.click("viewflow_layout_banner_bar");
		// Comparing classes, not instanceof, also fails if a subclass of JoinVerifyDialog is
		// shown.
		assertEquals(JoinVerifyDialog.class, ShadowDialog.getLatestDialog().getClass());
	}

	@Test
	public void filteredFeedBySchoolPublisherTypeAndLabel() {
		home();
		// Each picker is reopened by clicking the text it currently shows, which is why the type
		// picker is later reopened through the lecture option's text.
		d.click("全部");
		d.click("全部类型");
		d.click("讲座");
		assertEquals(1, rows("xlv_fragment_message_filter"));
		d.click("全部发布者");
		d.click("社团");
		assertEquals(0, rows("xlv_fragment_message_filter"));
		d.click("讲座");
		d.click("社团介绍");
		assertEquals(1, rows("xlv_fragment_message_filter"));
		d.click("全部标签");
		d.click("我的兴趣");
		d.click("学术讲座");
		d.click("btn_titlebar_right");
		// The label picker is confirmed with the title-bar button; the quoted count of one label
		// must then appear in the screen description.
		assertTrue(d.describe().contains("\"1个标签\""));
		assertEquals(0, rows("xlv_fragment_message_filter"));
	}

	@Test
	public void anotherSchoolsFeedRefusesTheAcademyPublisher() {
		home();
		d.click("全部");
		d.click("全部发布者");
		d.click("学院");
		d.click("京华大学");
		d.click("其他学校");
		d.click("spn_province");
		d.click("上海市");
		// Confirming another school while the publisher is set to the academy is refused with a
		// toast; the publisher is then switched to clubs and the same school chosen again, which
		// yields two rows.
		d.click("btn_dg_base_confirm");
		assertEquals("筛选其他学校的信息时不能选择发布者为学院!", d.newToast());
		d.click("学院");
		d.click("社团");
		d.click("京华大学");
		d.click("其他学校");
		d.click("spn_province");
		d.click("上海市");
		d.click("btn_dg_base_confirm");
		assertEquals(2, rows("xlv_fragment_message_filter"));
		assertEquals("申江大学摄影协会招新", firstTitle("xlv_fragment_message_filter"));
	}

	@Test
	public void publishAPostWithLabels() throws Exception {
		home();
		// The title-bar button is pressed twice: first it confirms the chosen labels, then, after
		// the friends-only option is picked, it publishes.
		d.click("发布");
		d.type("et_activity_publish_personal_message_title", "周末爬山");
		d.type("et_activity_publish_personal_message_content", "有人一起吗");
		d.click("tv_activity_publish_personal_message_label_selected");
		d.click("体育赛事");
		d.click("社团活动");
		d.click("btn_titlebar_right");
		d.click("仅好友可见");
		d.click("btn_titlebar_right");
		assertEquals("发布成功!", d.newToast());
		assertTrue(d.current() instanceof IUMyPublishActivity);
		assertTrue(d.describe().contains("周末爬山"));
		assertEquals(1, Account.getCurrent(d.app).publishCount);
		// The backend joins the labels with one space, in the order they were picked.
		assertEquals("体育赛事 社团活动", myLatest().getString("label_str"));
	}

	@Test
	public void publishFormChecks() {
		home();
		d.click("发布");
		// Each press of the publish button shows the first failing check, in this order: title,
		// content, at least one label, at most three labels.
		d.click("btn_titlebar_right");
		assertEquals("标题不能为空!", d.newToast());
		d.type("et_activity_publish_personal_message_title", "周末爬山");
		d.click("btn_titlebar_right");
		assertEquals("内容不能为空!", d.newToast());
		d.type("et_activity_publish_personal_message_content", "有人一起吗");
		d.click("btn_titlebar_right");
		assertEquals("至少选择一个标签!", d.newToast());
		d.click("tv_activity_publish_personal_message_label_selected");
		// Four labels are picked, one more than the limit.
		for (String label : new String[] {"学术讲座", "文艺演出", "体育赛事", "志愿公益"}) {
			d.click(label);
		}
		d.click("btn_titlebar_right");
		assertEquals("标签不能超过三个", d.newToast());
	}

	@Test
	public void publishWithAPictureUploadsItFirst() throws Exception {
		home();
		d.click("发布");
		d.type("et_activity_publish_personal_message_title", "风景");
		d.type("et_activity_publish_personal_message_content", "今天拍的");
		d.click("tv_activity_publish_personal_message_label_selected");
		d.click("生活服务");
		d.click("btn_titlebar_right");
		// The picture grid item opens a picker; choosing the camera and answering with a picture
		// must lead to one picture URL on the stored message.
		d.click("item_grida_image");
		d.click("拍照");
		d.answerWithPicture();
		d.click("btn_titlebar_right");
		assertEquals("发布成功!", d.newToast());
		assertEquals(1, myLatest().getJSONArray("picture_url_list").length());
	}
}
