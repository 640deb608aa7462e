package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iu.start.AppDriver;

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
}
