/*
 * Tests of the class screens that run against the driver's backend. Helpers prepare accounts and
 * class state directly through backend requests, each made under a fresh session of the account it
 * acts for. The UI is then driven as one of those users. Results are checked both on screen and,
 * where saving matters, by reading the data back from the backend as another member. A new driver
 * is made before each test and stopped after it.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.iu.compoment.JazzyViewPager;
import com.iu.compoment.ScrollViewAndJazzyViewPager;

import com.iu.model.Account;
import com.iu.model.ClassInfo;
import com.iu.start.AppDriver;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class's page, its introduction and icon, leaving and disbanding, notices and homework, having no class, joining and creating one. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {
	/**
	 * OWNER creates the shared class and ME joins it, as classOfTwo sets up.
	 */
	private static final String OWNER = "13900000020", ME = "13900000021";
	private AppDriver d;

	@Before
	public void start() {
		d = new AppDriver();
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Sends a request with the session of another login of that account, as another client would. */
	private JSONObject as(String phone, String path, JSONObject json) throws Exception {
		// Each call logs in again to get a new session object, puts it into the given JSON
		// (changing that object), and posts the request.
		JSONObject session = d.post("/Home/IUNewStudentUser/login", new JSONObject().put("uid", phone).put("upd", "abc123"))
				.getJSONObject("data").getJSONObject("session");
		return d.post(path, json.put("session", session));
	}

	/** OWNER (李四) has created 软件工程1班 in academy 1 and ME (王五) has joined it. */
	private String classOfTwo() throws Exception {
		d.register(OWNER, "abc123", "李四");
		d.register(ME, "abc123", "王五");
		JSONObject created = as(OWNER, "/Home/IUClassBusiness/createClass", new JSONObject().put("class_name", "软件工程1班").put("introduce", "我们是软件工程1班"));
		// The new class's id is read from data.classMesg.class_id as a string.
		String classId = created.getJSONObject("data").getJSONObject("classMesg").optString("class_id");
		as(ME, "/Home/IUClassBusiness/joinClass", new JSONObject().put("class_id", classId));
		return classId;
	}

	/** A student whose education check passed (checkout 0) and who has no class. */
	private void checkedStudent(String phone, String name) throws Exception {
		d.register(phone, "abc123", name);
		// The backend hands out a cookie for university 1, and backend.checkcode returns the code
		// that matches it. The student id and password are both the phone number.
		String cookie = d.post("/Home/IUNewStudentUser/getESCookieAndCheckcodePicture", new JSONObject().put("univs_id", 1))
				.getJSONObject("data").getString("cookie");
		as(phone, "/Home/IUStudentBusiness/ESCheck", new JSONObject().put("cookie", cookie).put("checkcode", d.backend.checkcode(cookie))
				.put("stid", phone).put("stpd", phone));
	}

	private String text(String id) {
		// The view found under the id is cast to TextView, so only text views may be asked for
		// here.
		return ((TextView) d.find(id)).getText().toString();
	}

	@Test
	public void classPageShowsNoticesHomeworkMembersAndDetails() throws Exception {
		String classId = classOfTwo();
		// A third member joins so that the member count reads 3.
		d.register("13900000022", "abc123", "张三");
		as("13900000022", "/Home/IUClassBusiness/joinClass", new JSONObject().put("class_id", classId));
		as(OWNER, "/Home/IUMessageBusiness/publishClassAnn", new JSONObject().put("title", "周五开班会").put("content", "下午三点"));
		as(OWNER, "/Home/IUMessageBusiness/publishClassHomework", new JSONObject().put("title", "习题一").put("content", "第1到5题"));
		d.loginAs(ME, "abc123").click("动态").click("我的班级");
		String page = d.describe();
		assertTrue(page.contains("周五开班会") && page.contains("习题一"));
		d.click("成员");
		assertEquals("软件工程1班", text("tv_iuclassmemberfragment_classname"));
		assertEquals("2014级", text("tv_iuclassmemberfragment_grade"));
		assertEquals("计算机学院", text("tv_iuclassmemberfragment_academy"));
		assertEquals("3", text("tv_iuclassmemberfragment_membercount"));
		// The members are sorted by the pinyin of their real names, the greater first.
		String members = d.describe().split("xlv_iuclassmemberfragment_members")[1];
		// The search covers only the text after the member list's id. Three indexOf positions fix
		// the order of the three names.
		assertTrue(members.indexOf("\"张三\"") < members.indexOf("\"王五\"") && members.indexOf("\"王五\"") < members.indexOf("\"李四\""));
	}

	@Test
	public void swipingTheClassPageTurnsToTheOtherTab() throws Exception {
		classOfTwo();
		d.loginAs(ME, "abc123").click("动态").click("我的班级");
		JazzyViewPager pager = ((ScrollViewAndJazzyViewPager) d.find("svajvp_iuclassmemberactivity")).pager;
		// The pager has two tabs, so shown is 0 or 1.
		int shown = pager.getCurrentItem();
		// A finger drawn across four fifths of the pager, toward the other of the two tabs.
		long t = SystemClock.uptimeMillis();
		// For a width of 1000 with tab 0 shown, the swipe starts at 900 and moves by -80 per step.
		// Ten moves 20 ms apart end at 100, which covers 800, four fifths of the width.
		float y = pager.getHeight() / 2f, from = pager.getWidth() * (shown == 0 ? 0.9f : 0.1f), step = pager.getWidth() * (shown == 0 ? -0.08f : 0.08f);
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, from + step * i, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, from + step * 10, y, 0));
		d.settle();
		// 1 - shown swaps 0 and 1, which is the other tab.
		assertEquals(1 - shown, pager.getCurrentItem());
	}

	@Test
	public void editTheClassIntroduction() throws Exception {
		classOfTwo();
		d.loginAs(ME, "abc123").click("动态").click("我的班级").click("成员").click("我们是软件工程1班");
		// The edit box opens holding the current introduction.
		assertEquals("我们是软件工程1班", text("et_me_value"));
		d.type("et_me_value", "爱学习的软件工程1班").click("确定");
		assertEquals("爱学习的软件工程1班", text("tv_iuclassmemberfragment_intro"));
		// Reading the classes as the owner from the backend proves that the new introduction was
		// saved, not only shown.
		JSONObject classes = as(OWNER, "/Home/IUClassBusiness/getClassesBasedOnMyAcademyInfo", new JSONObject());
		assertTrue(classes.toString().contains("爱学习的软件工程1班"));
	}

	@Test
	public void changeTheClassIcon() throws Exception {
		classOfTwo();
		d.loginAs(ME, "abc123").click("动态").click("我的班级").click("成员").click("img_iuclassmemberfragment_classmesg_icon");
		assertTrue(d.describe().contains("请问您是否要上传新头像？"));
		// answerWithPicture supplies a picture to the picker request that the confirmation
		// started.
		d.click("确定").answerWithPicture();
		assertEquals("班级头像上传成功", d.newToast());
		// The stored icon must point under the backend's /pictures/ path.
		assertTrue(ClassInfo.getByClassId(Account.getCurrent(d.app).classId).icon.startsWith(d.backend.url() + "/pictures/"));
		// The icon is not a picture of what is published next: no photo carries none, one photo only that one.
		d.click("发布").click("公告").type("et_activity_publishclassann_title", "无图").type("et_activity_publishclassann_content", "无图").click("发布");
		d.click("发布").click("作业").type("et_activity_publishclasshomework_title", "一图").type("et_activity_publishclasshomework_content", "一图");
		// The grid's add cell offers the camera, and the supplied picture becomes the homework's
		// only photo.
		d.click("item_grida_image").click("拍照").answerWithPicture().click("发布");
		JSONArray messages = as(ME, "/Home/IUMessageBusiness/getMessageOfMyClass", new JSONObject()).getJSONObject("data").getJSONArray("messages");
		// Messages come newest first, so index 0 is the homework and index 1 is the notice.
		assertEquals("一图", messages.getJSONObject(0).getString("title"));
		assertEquals(1, messages.getJSONObject(0).getJSONArray("picture_url_list").length());
		assertEquals("无图", messages.getJSONObject(1).getString("title"));
		assertEquals(0, messages.getJSONObject(1).getJSONArray("picture_url_list").length());
	}

	@Test
	public void leaveTheClassAndTheTabShowsNone() throws Exception {
		classOfTwo();
		d.loginAs(ME, "abc123").click("动态").click("我的班级").click("成员").click("退出");
		// A member who is not the owner is asked to confirm leaving.
		assertTrue(d.describe().contains("你确定要离开班级吗？"));
		d.click("确定");
		assertEquals(IUMainActivity.class, d.current().getClass());
		d.click("我的班级");
		// Without a class, the tab shows the education-check message.
		assertTrue(d.describe().contains("您需要进行教务验证方可自动加入自己对应的班级"));
	}

	@Test
	public void theOwnerDisbandsTheClass() throws Exception {
		classOfTwo();
		d.loginAs(OWNER, "abc123").click("动态").click("我的班级").click("成员").click("退出");
		// For the owner, the same button asks to disband the class.
		assertTrue(d.describe().contains("你确定要解散班级吗？"));
		d.click("确定");
		assertEquals("已解散班级!", d.newToast());
		assertEquals(IUMainActivity.class, d.current().getClass());
		// Disbanding clears the class id stored on the account to 0.
		assertEquals(0, Account.getCurrent(d.app).classId);
	}

	@Test
	public void publishANoticeWithAPictureAndHomework() throws Exception {
		classOfTwo();
		d.loginAs(ME, "abc123").click("动态").click("我的班级").click("发布").click("公告");
		d.click("发布");
		// An empty title is refused before the content is checked.
		assertEquals("标题不能为空!", d.newToast());
		d.type("et_activity_publishclassann_title", "明天开班会").click("发布");
		assertEquals("内容不能为空!", d.newToast());
		d.type("et_activity_publishclassann_content", "下午三点在教室");
		// The notice carries one picture taken through the grid's camera choice.
		d.click("item_grida_image").click("拍照").answerWithPicture().click("发布");
		assertEquals("发布通知成功", d.newToast());
		assertTrue(d.describe().contains("明天开班会"));
		d.find("img_item_message_outside_thumb_pic");

		// Homework is checked the same way, first for a title.
		d.click("发布").click("作业").click("发布");
		assertEquals("标题不能为空!", d.newToast());
		d.type("et_activity_publishclasshomework_title", "习题二").type("et_activity_publishclasshomework_content", "第6到9题").click("发布");
		assertEquals("发布班级作业成功", d.newToast());
		assertEquals(IUClassActivity.class, d.current().getClass());
		assertTrue(d.describe().contains("习题二"));
	}

	@Test
	public void noClassPageShowsTheDefaultMessageAndLeadsToJoining() throws Exception {
		checkedStudent(ME, "王五");
		d.loginAs(ME, "abc123").click("动态").click("我的班级");
		// A checked student without a class lands on the no-class screen.
		assertEquals(IUNoClassActivity.class, d.current().getClass());
		assertTrue(d.describe().contains("班级功能介绍"));
		d.click("加入班级");
		assertEquals(IUGetRelevantClassActivity.class, d.current().getClass());
		// No class exists yet, so the join list is empty.
		assertEquals("没有可加入的班级", d.newToast());
	}

	@Test
	public void joinAClassOfMyAcademy() throws Exception {
		classOfTwo();
		// A student of academy 2, registered directly, creates a class that must not be offered to
		// an academy 1 student.
		d.post("/Home/IUNewStudentUser/register", new JSONObject().put("uid", "13900000023").put("upd", "abc123").put("univs_id", 1)
				.put("academy_id", 2).put("grade", 2014).put("nickname", "赵六").put("realname", "赵六").put("sex", 1));
		as("13900000023", "/Home/IUClassBusiness/createClass", new JSONObject().put("class_name", "数学1班").put("introduce", "数学学院"));
		checkedStudent("13900000024", "孙七");
		d.loginAs("13900000024", "abc123").click("动态").click("我的班级").click("加入班级");
		assertFalse(d.describe().contains("数学1班"));
		// Only the academy 1 class is listed, so the single join button belongs to it.
		d.click("加入");
		assertTrue(d.describe().contains("你确定要加入[软件工程1班]吗?"));
		d.click("确定");
		assertEquals("加入班级成功", d.newToast());
		assertEquals(IUMainActivity.class, d.current().getClass());
		d.click("我的班级").click("成员");
		// The joiner makes the third member after the owner and ME.
		assertEquals("3", text("tv_iuclassmemberfragment_membercount"));
	}

	@Test
	public void createAClass() throws Exception {
		checkedStudent(ME, "王五");
		d.loginAs(ME, "abc123").click("动态").click("我的班级").click("加入班级").click("创建班级");
		d.click("创建");
		assertEquals("班级名称不能为空!", d.newToast());
		// The name box takes at most 32 characters.
		d.type("et_create_class_classname", "软件工程2班软件工程2班软件工程2班软件工程2班软件工程2班软件工程2班").click("创建");
		// The introduction is checked only once a name is present.
		assertEquals("班级简介不能为空!", d.newToast());
		d.type("et_create_class_clsintro", "新的班级").click("创建");
		assertEquals(IUClassActivity.class, d.current().getClass());
		d.click("成员");
		assertEquals("软件工程2班软件工程2班软件工程2班软件工程2班软件工程2班软件", text("tv_iuclassmemberfragment_classname"));
	}

	@Test
	public void theEducationCheckOffersAClasslessStudentToJoinOrCreateOne() throws Exception {
		d.register(ME, "abc123", "王五");
		// The confirm button here accepts the prompt to run the education check.
		d.loginAs(ME, "abc123").click("动态").click("我的班级").click("确定");
		d.type("et_dg_es_check_stid", "2014001").type("et_dg_es_check_stpd", "2014001").type("et_dg_es_check_checkcode", d.captcha());
		// Once the check passes, a student without a class is offered creating one.
		d.click("确定").click("创建班级");
		assertEquals(IUCreateClassActivity.class, d.current().getClass());
	}
}
