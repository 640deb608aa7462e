/*
 * Robolectric tests for the me tab: account counts and entries, profile editing, avatar upload,
 * the education check, interests, recommending the app and the about screen. Each test builds its
 * own AppDriver, either inline or through meTab, and stop shuts it down afterwards. answerCrop
 * plays the part of the system picker by writing a picture to the path the app asks for and
 * delivering the result, and texts flattens all text under a view. Several tests compare the
 * backend's served count before and after a step to prove that the app sent no request.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iu.start.AppDriver;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The me tab, profile, avatar, education check, interests, recommend, about. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
	/**
	 * Assigned by every test, directly or through meTab, before stop uses it.
	 */
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	/** Registers 13800000001 on the backend, logs in through the app and opens the 我 tab. */
	private AppDriver meTab() {
		app = new AppDriver();
		app.register("13800000001", "abc123", "小明");
		// loginAs returns the driver, so the tab click chains onto it.
		return app.loginAs("13800000001", "abc123").click("我");
	}

	/** Answers the picker's crop request (started by host) with a square picture of that size, or cancels it (0). */
	private void answerCrop(Activity host, int size) throws IOException {
		// Takes the next activity started for a result from host and requires it to be a
		// GET_CONTENT request; for size 128 a 128 by 128 JPEG is written to the EXTRA_OUTPUT path
		// and RESULT_OK delivered, while size 0 writes nothing and delivers RESULT_CANCELED.
		IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, crop.intent.getAction());
		if (size > 0) {
			// try-with-resources closes the file before the result is delivered, so the app reads
			// a complete picture.
			try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
				Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		shadowOf(host).receiveResult(crop.intent, size > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
		app.settle(1000);
	}

	/**
	 * Depth-first walk that collects the text of each TextView, one per line; Buttons count
	 * because they extend TextView, and views that are neither add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder out = new StringBuilder();
		// The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
		// the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	private String text(String key) {
		return ((TextView) app.find(key)).getText().toString();
	}

	@Test
	public void meTabShowsTheAccountAndOpensEachEntry() throws Exception {
		app = new AppDriver();
		app.register("13800000001", "abc123", "小明");
		// The second account follows the first before login, so the first shows one fan and
		// follows nobody.
		JSONObject fan = app.register("13800000002", "abc123", "小红").getJSONObject("session");
		app.post("/Home/IUStudentBusiness/followUser", new JSONObject().put("session", fan).put("followed_uid", "13800000001"));
		app.loginAs("13800000001", "abc123").click("我");
		assertEquals("小明", text("tv_activity_about_me_nickname"));
		assertEquals("1", text("tv_activity_about_me_fans_count"));
		assertEquals("0", text("tv_activity_about_me_follow_other_count"));
		// Pairs of a click key and the activity it must open; the key is also the assertion
		// message, so a failure names the entry.
		Object[][] entries = {{"btn_activity_about_me_modify_info", IUMeActivity.class},
				{"img_activity_about_me_icon", IUAccountHomePageActivity.class},
				{"frame_activity_about_me_private_letter", IUPrivateLetterActivity.class},
				{"frame_activity_about_me_follow_other", IUFollowerActivity.class},
				{"frame_activity_about_me_fans", IUFollowerActivity.class},
				{"frame_activity_about_me_publish", IUMyPublishActivity.class},
				{"frame_activity_me_my_schedule", IUToDoListActivity.class},
				{"frame_activity_me_my_mark", IUMyMarkActivity.class},
				{"frame_activity_me_my_interest", IUMyInterestActivity.class},
				{"frame_activity_me_about_us", IUAboutAppActivity.class},
				{"搜索", IUSearchUserActivity.class}, {"发布", IUPublishPersonalMessageActivity.class}};
		for (Object[] entry : entries) {
			app.click((String) entry[0]);
			assertEquals((String) entry[0], entry[1], app.current().getClass());
			app.back();
			// Going back must land on the main activity every time, so each entry starts from the
			// same screen.
			assertEquals(IUMainActivity.class, app.current().getClass());
		}
	}

	@Test
	public void editedProfileIsSavedAndShownAfterARestart() {
		meTab().click("修改资料");
		// Pairs of a field id and its new value; each opens an editor, types the value and
		// confirms it.
		String[][] edits = {{"tv_me_nickname", "大明"}, {"tv_me_realname", "张大明"}, {"tv_me_lpn", "13900000000"}, {"tv_me_spn", "6123"}};
		for (String[] edit : edits) {
			app.click(edit[0]).type("et_me_value", edit[1]).click("确定");
			assertEquals("修改成功!", app.newToast());
		}
		app.click("tv_me_sex").click("女").click("确定");
		assertEquals("修改成功!", app.newToast());
		app.back();
		assertEquals("大明", text("tv_activity_about_me_nickname"));

		// Logging in again and checking every field shows that the edits were stored, not only
		// displayed in the session.
		app.loginAs("13800000001", "abc123").click("我").click("修改资料");
		for (String[] edit : edits) {
			assertEquals(edit[1], text(edit[0]));
		}
		assertEquals("女", text("tv_me_sex"));
	}

	@Test
	public void profileValuesOutOfFormatAreRefusedBeforeSending() {
		meTab().click("修改资料");
		// The served count is taken before three malformed entries: a nickname with a punctuation
		// mark, a ten-digit long number and a short number containing a dash.
		int served = app.backend.served();
		app.click("tv_me_nickname").type("et_me_value", "大明!").click("确定");
		assertEquals("昵称只能由汉字、字母、数字、下划线组成，且长度在1~16之间！", app.newToast());
		app.back().click("tv_me_lpn").type("et_me_value", "2390000000").click("确定");
		assertEquals("长号只能由11位数字组成", app.newToast());
		app.back().click("tv_me_spn").type("et_me_value", "61-23").click("确定");
		assertEquals("短号只能由数字组成", app.newToast());
		// An unchanged count means all three were refused before any request was sent; back closes
		// each editor, and the nickname keeps its old value.
		assertEquals(served, app.backend.served());
		app.back();
		assertEquals("小明", text("tv_me_nickname"));
	}

	@Test
	public void avatarIsCroppedUploadedAndShownEachTime() throws Exception {
		meTab().click("修改资料");
		// A new account starts with no avatar drawable.
		assertNull(((ImageView) app.find("img_me_icon")).getDrawable());
		app.click("头像");
		assertTrue(app.describe().contains("请问您是否要上传新头像？"));
		app.click("确定");
		answerCrop(app.current(), 128);
		assertEquals("头像修改成功!", app.newToast());
		String icon = com.iu.model.Account.getCurrent(app.app).icon;
		// The stored icon URL must point into the backend's pictures path.
		assertTrue(icon, icon.startsWith(app.backend.url() + "/pictures/"));
		app.settle();
		assertNotNull(((ImageView) app.find("img_me_icon")).getDrawable());
		// A second avatar is uploaded alone: the account gets the new picture, not the first again.
		byte[] first = new URL(icon).openStream().readAllBytes();
		app.click("头像").click("确定");
		answerCrop(app.current(), 64);
		assertEquals("头像修改成功!", app.newToast());
		assertFalse(Arrays.equals(first, new URL(com.iu.model.Account.getCurrent(app.app).icon).openStream().readAllBytes()));
	}

	@Test
	public void justRegisteredAccountIsAskedOnceForAnAvatar() throws Exception {
		app = new AppDriver();
		// The second registration step is opened directly with its extras, then an academy, a
		// grade and a real name complete it before the me tab is opened.
		app.open(new Intent(app.app, IURegisterStepTwoNoCheckoutActivity.class).putExtra("phoneNumber", "13800000003")
				.putExtra("password", "abc123").putExtra("nickName", "新人").putExtra("univsSelected", 1));
		app.click("ll_iuregistersteptwonocheckout_academy").click("计算机学院");
		app.click("ll_iuregistersteptwonocheckout_grade").click("2020");
		app.type("et_registersteptwonocheckout_realname", "张新").click("完成").settle(1000).click("我");
		assertTrue(app.describe().contains("请问您是否要上传新头像？"));
		// A crop that comes back without a picture uploads nothing.
		int served = app.backend.served();
		app.click("确定");
		answerCrop(app.current(), 0);
		assertEquals(served, app.backend.served());
		assertEquals("", com.iu.model.Account.getCurrent(app.app).icon);

		// After a fresh login the avatar prompt does not appear again, so it is asked only once.
		app.loginAs("13800000003", "abc123").click("我");
		assertFalse(app.describe().contains("请问您是否要上传新头像？"));
	}

	@Test
	public void educationCheckWithTheServersCaptchaVerifiesTheAccount() {
		meTab().click("修改资料").click("教务验证");
		// The captcha frame is shown, and the driver's captcha value is typed into it.
		assertTrue(app.find("frame_dg_es_check_checkcode").isShown());
		app.type("et_dg_es_check_stid", "2014001").type("et_dg_es_check_stpd", "2014001");
		app.type("et_dg_es_check_checkcode", app.captcha()).click("确定");
		assertEquals("教务验证成功!", app.newToast());
		// After success the captcha is cleared and the account's checkout field reads 0.
		assertNull(app.captcha());
		assertEquals(0, com.iu.model.Account.getCurrent(app.app).checkout);
	}

	@Test
	public void educationCheckFromTheClassEntryRefusesMissingOrWrongCredentials() {
		// The same check is reached from the class entry on the dynamics tab, which first shows a
		// prompt.
		meTab().click("tv_tab_text_dongtai").click("我的班级");
		assertTrue(app.describe().contains("您需要进行教务验证方可自动加入自己对应的班级"));
		// The first confirm accepts the prompt; the second submits the empty form and is refused
		// for the missing account.
		app.click("确定").click("确定");
		assertEquals("教务账号不能为空", app.newToast());
		app.type("et_dg_es_check_stid", "2014001").type("et_dg_es_check_stpd", "123456");
		app.type("et_dg_es_check_checkcode", app.captcha()).click("确定");
		assertEquals("学号或密码错误", app.newToast());
		// After a wrong password the captcha is still set and checkout reads 2.
		assertNotNull(app.captcha());
		assertEquals(2, com.iu.model.Account.getCurrent(app.app).checkout);
	}

	@Test
	public void chosenInterestsAreSavedAndTheHomeFeedFollowsThem() {
		app = new AppDriver();
		app.register("13800000001", "abc123", "小明");
		app.loginAs("13800000001", "abc123");
		// Before any interest is chosen, the recommended feed includes the club introduction.
		assertTrue(texts(app.find("xlv_fragment_message_recommend")).contains("京华大学摄影协会介绍"));
		app.click("我").click("我的兴趣").click("学术讲座").click("科技创新");
		assertEquals("2", text("tv_selectinterest_selectednum"));
		// Moved back, a label takes a free place on the available page: all the others stay.
		app.click("科技创新");
		String available = texts(app.find("swpv_selectinterest_interests"));
		// The seven labels not selected, including the one just moved back, must all be on the
		// available page.
		for (String label : new String[] {"文艺演出", "体育赛事", "志愿公益", "求职实习", "社团活动", "科技创新", "生活服务"}) {
			assertTrue(label + " in " + available, available.contains(label));
		}
		app.click("提交");
		assertEquals("修改成功!", app.newToast());
		assertEquals(IUMainActivity.class, app.current().getClass());
		app.click("首页");
		String feed = texts(app.find("xlv_fragment_message_recommend"));
		// After submitting, the feed follows the remaining interest: the lecture is shown and the
		// club introduction is gone.
		assertTrue(feed, feed.contains("人工智能前沿讲座"));
		assertFalse(feed, feed.contains("京华大学摄影协会介绍"));
	}

	@Test
	public void recommendingTheAppHandsOverItsTextWithTheNickname() {
		meTab().click("推荐给好友");
		// shared() holds what was handed over: entry 0 is the text, which opens with a greeting
		// using the nickname, and entry 2 is the app's link.
		assertTrue(app.shared()[0].startsWith("Hi，我是小明,"));
		assertEquals("http://www.campus-app.example", app.shared()[2]);
	}

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndTakesFeedback() {
		meTab().click("关于我们");
		assertEquals("Version 1.0", text("tv_activity_about_app_version"));
		app.click("检查更新");
		assertEquals("没有更新", app.newToast());
		// A blank-only entry is refused; a real one is accepted and the feedback input leaves the
		// screen description, so the dialog has closed.
		app.click("意见反馈").type("et_dg_feedback", "   ").click("确定");
		assertEquals("反馈信息不能为空!", app.newToast());
		app.type("et_dg_feedback", "希望增加夜间模式").click("确定");
		assertEquals("反馈已提交，感谢您的支持!", app.newToast());
		assertFalse(app.describe().contains("et_dg_feedback"));
		app.click("关于IU");
		assertEquals(AboutIUActivity.class, app.current().getClass());
		// The back text on the IU page returns to the about screen.
		app.click("返回");
		assertEquals(IUAboutAppActivity.class, app.current().getClass());
	}
}
