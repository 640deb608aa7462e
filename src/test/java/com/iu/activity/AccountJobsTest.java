/*
 * Each test drives real screens through AppDriver. It fills fields and presses views by id name or
 * shown text, then checks the toast just raised, the current activity, the stored Account or
 * Session, and the backend's request count. For validation errors, an unchanged count before and
 * after proves the refusal happened on the device. The tests cover these rules: field checks in a
 * fixed order, code-request flow with a replaced code, direct step-two entry refused by the
 * server, double back to leave, and no automatic login after switching account.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.IntentFilter;

import com.iu.model.Account;
import com.iu.model.Label;
import com.iu.model.Session;
import com.iu.start.AppDriver;
import com.iu.tech.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** Log in, forgot password, register (two steps), the main screen and switching account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Every test must assign this first, because stop calls it unconditionally after each test.
	 */
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void logInStoresTheAccountAndOpensTheMainScreen() {
		app = new AppDriver();
		app.register("13900080001", "abc123", "小明");
		// The calls in this file show that type and click accept view id names and that click also
		// accepts a shown text.
		app.open(IULoginActivity.class).type("et_splash_uid", "13900080001").type("et_splash_upd", "abc123");
		// The longer settle lets the login request complete and the main screen start before the
		// checks.
		app.click("登录").settle(1000);
		assertEquals("登陆成功", app.newToast());
		assertEquals(IUMainActivity.class, app.current().getClass());
		assertEquals("小明", Account.getCurrent(app.app).nickname);
		assertEquals("13900080001", Session.loadFromPrefs(app.app).uid);
		// A successful login is also expected to have filled the label list.
		assertFalse(Label.listAll().isEmpty());
	}

	@Test
	public void logInRefusesEmptyFieldsAndAWrongPassword() {
		app = new AppDriver();
		app.register("13900080002", "abc123", "小明");
		// This snapshot of the request count shows that the empty-field refusals below send
		// nothing.
		int served = app.backend.served();
		app.open(IULoginActivity.class).click("登录");
		assertEquals("请输入账号!", app.newToast());
		app.type("et_splash_uid", "13900080002").click("登录");
		assertEquals("请输入密码!", app.newToast());
		assertEquals(served, app.backend.served());
		// The password differs from the registered one by its last character.
		app.type("et_splash_upd", "abc124").click("登录").settle(1000);
		assertEquals("用户名或密码错误", app.newToast());
		assertEquals(IULoginActivity.class, app.current().getClass());
	}

	@Test
	public void forgotPasswordTellsHowToReset() {
		app = new AppDriver().open(IULoginActivity.class).click("忘记密码");
		// describe renders the view tree as text, and the dialog must contain the findPsw string
		// resource.
		assertTrue(app.describe().contains(app.app.getString(R.string.findPsw)));
	}

	@Test
	public void registerInTwoStepsThenLogIn() throws Exception {
		app = new AppDriver().open(IULoginActivity.class).click("注册");
		// The settle gives the code request time to complete and the code time to be filled in, as
		// the success toast shows.
		app.type("et_iuregisterstepone_phonenum", "13900080003").click("获取验证码").settle(1500);
		assertEquals("手机验证成功,请继续注册!", app.newToast());
		app.type("et_iuregisterstepone_password", "abc123").type("et_iuregisterstepone_nickname", "小红");
		// The province is picked before the university, because step one refuses the university
		// list without one.
		app.click("ll_iuregisterstepone_province").click("北京市").click("ll_iuregisterstepone_univs").click("京华大学");
		app.click("下一步").type("et_registersteptwonocheckout_realname", "李红");
		app.click("ll_iuregistersteptwonocheckout_academy").click("外国语学院");
		app.click("ll_iuregistersteptwonocheckout_grade").click("2020").click("女").click("完成").settle(1000);
		assertEquals(IUMainActivity.class, app.current().getClass());
		Account me = Account.getCurrent(app.app);
		// The female choice is expected to be stored as sex 0. The four fields are joined with
		// spaces so that one assertion covers them all.
		assertEquals("京华大学 外国语学院 2020 0", me.univsName + " " + me.academyName + " " + me.grade + " " + me.sex);
		// A direct backend login proves that the account was created with the chosen password.
		JSONObject login = app.post("/Home/IUNewStudentUser/login", new JSONObject().put("uid", "13900080003").put("upd", "abc123"));
		assertEquals(1, login.getJSONObject("status").getInt("succeed"));
	}

	@Test
	public void registerStepOneChecksEachRule() {
		// Pressing next before any code has been requested is refused first.
		app = new AppDriver().open(IURegisterStepOneActivity.class).click("下一步");
		assertEquals("请先获取验证码！", app.newToast());
		// A seven-digit number is refused before any request is made.
		app.type("et_iuregisterstepone_phonenum", "1390008").click("获取验证码");
		assertEquals("请输入有效的手机号码", app.newToast());
		app.type("et_iuregisterstepone_phonenum", "13900080004").click("获取验证码").settle(1500);
		// This keeps the code that was filled in for the first request.
		String replaced = app.current(IURegisterStepOneActivity.class).verificationCodeEdit.getText().toString();
		assertEquals("手机验证成功,请继续注册!", app.newToast());
		// A code replaced by a newer one is refused; the newer one, filled in from its SMS, passes.
		app.open(IURegisterStepOneActivity.class).type("et_iuregisterstepone_phonenum", "13900080004").click("获取验证码");
		// The old code is refused at once, before the newer request has settled.
		app.type("et_iuregisterstepone_verificationcode", replaced);
		assertEquals("验证码错误，请重新输入", app.newToast());
		// After the settle, the newer code arrives and the code button's text carries its waiting
		// prefix.
		IURegisterStepOneActivity stepOne = app.settle(1500).current(IURegisterStepOneActivity.class);
		assertTrue(stepOne.getCodeText.getText().toString().startsWith("验证("));
		assertEquals("手机验证成功,请继续注册!", app.newToast());
		// "abc12" is too short and "123456" has no letter, and both get the same message. The
		// nickname with a space then fails its own rule.
		app.type("et_iuregisterstepone_password", "abc12").click("下一步");
		assertEquals("密码必须是6~16位的数字和字母的组合！", app.newToast());
		app.type("et_iuregisterstepone_password", "123456").click("下一步");
		assertEquals("密码必须是6~16位的数字和字母的组合！", app.newToast());
		app.type("et_iuregisterstepone_password", "abc123").type("et_iuregisterstepone_nickname", "小 红").click("下一步");
		assertEquals("昵称只能由汉字、字母、数字、下划线组成，且长度不多于16个字符！", app.newToast());
		app.type("et_iuregisterstepone_nickname", "小红").click("下一步");
		// The checks run in this order: code, password, nickname, province, school.
		assertEquals("请选择省份！！", app.newToast());
		app.click("ll_iuregisterstepone_univs");
		assertEquals("请先选择省份!", app.newToast());
		app.click("ll_iuregisterstepone_province").click("上海市").click("下一步");
		assertEquals("请选择学校！！", app.newToast());
	}

	@Test
	public void registerStepTwoChecksGradeAndNameAndShowsTheServersRefusal() {
		app = new AppDriver();
		app.register("13900080005", "abc123", "小明");
		// Step two is opened directly with the extras step one would hand over. The phone number
		// was already registered above, so the server refuses it.
		Intent stepTwo = new Intent(app.app, IURegisterStepTwoNoCheckoutActivity.class).putExtra("phoneNumber", "13900080005")
				.putExtra("password", "abc123").putExtra("nickName", "小红").putExtra("univsSelected", 1);
		app.open(stepTwo).click("完成");
		assertEquals("请选择年级！", app.newToast());
		// A grade is required first. Then a one-character real name falls below the 2 to 16 range.
		app.click("ll_iuregistersteptwonocheckout_grade").click("2020").type("et_registersteptwonocheckout_realname", "李").click("完成");
		assertEquals("姓名只能由汉字、字母组成，且长度在2~16之间！", app.newToast());
		app.type("et_registersteptwonocheckout_realname", "李红").click("完成").settle(1000);
		assertEquals("该手机号已注册", app.newToast());
		// The server's refusal keeps the user on step two.
		assertEquals(IURegisterStepTwoNoCheckoutActivity.class, app.current().getClass());
	}

	@Test
	public void mainScreenTabsOpenAndSwitchAndBackTwiceLeaves() {
		app = new AppDriver();
		app.register("13900080006", "abc123", "小明");
		app.loginAs("13900080006", "abc123");
		assertTrue(app.find("radio_title_bar_activity_home").isShown());
		app.click("frame_main_bottom_dongtai");
		assertTrue(app.describe().contains("xlv_activity_group"));
		assertFalse(app.describe().contains("radio_title_bar_activity_home"));
		app.click("frame_main_bottom_about_me");
		assertTrue(app.describe().contains("tv_activity_about_me_nickname TextView \"小明\""));
		app.click("frame_main_bottom_home");
		assertTrue(app.describe().contains("radio_title_bar_activity_home"));
		assertFalse(app.describe().contains("xlv_activity_group"));
		// The monitor blocks the home intent and only counts its launches. The first back press
		// only shows the prompt toast, and the second press sends the home intent.
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		Instrumentation.ActivityMonitor launcher = ShadowInstrumentation.getInstrumentation().addMonitor(home, null, true);
		app.back();
		assertEquals("再按一次回到桌面", app.newToast());
		assertEquals(0, launcher.getHits());
		app.back();
		assertEquals(1, launcher.getHits());
	}

	@Test
	public void mainScreenOffersTheEducationCheckUntilItPasses() {
		app = new AppDriver();
		app.register("13900080007", "abc123", "小明");
		app.open(IULoginActivity.class).type("et_splash_uid", "13900080007").type("et_splash_upd", "abc123").click("登录").settle(1000);
		String prompt = "系统检测到您的账号还未进行教务验证";
		assertTrue(app.describe().contains(prompt));
		app.click("确定");
		app.type("et_dg_es_check_stid", "2014001").type("et_dg_es_check_stpd", "2014001");
		// captcha supplies the code that the backend expects for the picture shown in the dialog.
		app.type("et_dg_es_check_checkcode", app.captcha()).click("确定");
		assertEquals("教务验证成功!", app.newToast());
		// Logging in again after the check has passed must not show the prompt.
		app.loginAs("13900080007", "abc123");
		assertFalse(app.describe().contains(prompt));
	}

	@Test
	public void switchAccountReturnsToLoginAndTheNextStartDoesNotLogIn() {
		app = new AppDriver();
		app.register("13900080008", "abc123", "小明");
		// launch starts the app from its entry, and these clicks lead through the first screens to
		// the login form.
		app.launch().click("取消").click("立即体验").type("et_splash_uid", "13900080008").type("et_splash_upd", "abc123");
		app.click("登录").settle(1000).click("frame_main_bottom_about_me").click("切换账号").click("确定");
		assertEquals(IULoginActivity.class, app.current().getClass());
		// After the account switch, the registry must hold only the login screen.
		assertEquals(1, com.ZalteZa.d.ActivityStack.activities.size());
		int served = app.backend.served();
		app.launch();
		assertEquals(IULoginActivity.class, app.current().getClass());
		// An unchanged request count on the next launch shows that no automatic login was tried
		// with the stored account.
		assertEquals(served, app.backend.served());
	}
}
