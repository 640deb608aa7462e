/*
 * Checks what launching the app leads to: the first start's shortcut question, the shortcut
 * broadcast, the introduction leading to login, what later starts show, and a saved login signing
 * in by itself. Each test builds its own AppDriver and launches it one or more times. What one
 * launch leaves behind decides which screen the next launch opens.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iu.start.AppDriver;
import com.iu.tech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void firstStartAsksAboutTheShortcut() {
		app = new AppDriver().launch();
		assertTrue(app.current() instanceof IUStartActivity);
		assertTrue(app.describe().contains("是否在桌面创建快捷方式？"));
		app.click("取消");
		assertEquals(SplashActivity.class, app.current().getClass());
	}

	@Test
	public void shortcutYesAsksTheLauncherAndTheIntroductionLeadsToLogin() {
		app = new AppDriver().launch().click("确定");
		// The first broadcast is the launcher's install-shortcut request, carrying the app's name.
		Intent shortcut = shadowOf(app.app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(app.app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		app.click("下一页").click("立即体验");
		assertEquals(IULoginActivity.class, app.current().getClass());
	}

	@Test
	public void aStartAfterAnUpdateShowsTheIntroductionAndTheNextGoesToLogin() {
		app = new AppDriver().launch().click("取消").launch();
		// The second launch still shows the splash; only the third goes straight to login.
		assertEquals(SplashActivity.class, app.current().getClass());
		app.launch();
		assertEquals(IULoginActivity.class, app.current().getClass());
	}

	@Test
	public void aSavedLoginLogsInOnItsOwn() {
		app = new AppDriver();
		app.register("13900080009", "abc123", "小明");
		app.launch().click("取消").click("立即体验").type("et_splash_uid", "13900080009").type("et_splash_upd", "abc123");
		app.click("登录").settle(1000);
		// Request count before relaunching; a larger count afterwards shows the relaunch went to
		// the server on its own to log in.
		int served = app.backend.served();
		app.launch();
		assertEquals(IUMainActivity.class, app.current().getClass());
		assertTrue(app.backend.served() > served);
	}
}
