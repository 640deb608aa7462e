/*
 * Robolectric tests of the shared plumbing beneath the screens: a login request made through
 * AccountService against the driver's backend, the activity registry in
 * com.ZalteZa.d.ActivityStack, and the relative-time bands of TimeFormatter. JUnit builds a new
 * instance for each test, so each test gets its own driver, and stop releases it afterwards. After
 * every asynchronous step, settle lets pending work finish before anything is asserted.
 */
package com.ZalteZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.ZalteZa.util.TimeFormatter;
import com.iu.activity.IULoginActivity;
import com.iu.activity.IUStartActivity;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.start.AppDriver;

import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final AppDriver app = new AppDriver();

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void apiRequestReachesTheConfiguredServerAndRepliesOnTheMainThread() {
		app.register("13900000001", "abc123", "阿青");
		// got[0] receives the reply body. got[1] receives the URL only when the listener ran on
		// the main looper's thread, and null otherwise, so a single assertion checks both the
		// address and the thread.
		final Object[] got = new Object[2];
		AccountService service = new AccountService(app.app);
		service.addResponseListener((url, jo, status) -> {
			got[0] = jo;
			got[1] = Thread.currentThread() == Looper.getMainLooper().getThread() ? url : null;
		});
		service.login("13900000001", "abc123", false);
		app.settle();
		// The failure message is the recorded value, so a failure shows either the wrong URL or
		// null for the wrong thread.
		assertTrue(String.valueOf(got[1]), String.valueOf(got[1]).equals(app.backend.url() + ApiPaths.loginPath));
		assertEquals(1, ((JSONObject) got[0]).optJSONObject("status").optInt("succeed"));

		// The same listener stays registered and overwrites got[0], so this reply replaces the
		// successful one.
		service.login("13900000001", "wrong1", false);
		app.settle();
		assertEquals(0, ((JSONObject) got[0]).optJSONObject("status").optInt("succeed"));
	}

	@Test
	public void registryFindsAndFinishesScreensByClass() {
		app.open(IULoginActivity.class);
		Activity login = app.current();
		app.open(IUStartActivity.class);
		Activity start = app.current();
		// The screen opened last is expected at index 0 of the registry list.
		assertSame(start, com.ZalteZa.d.ActivityStack.activities.get(0));
		assertSame(login, com.ZalteZa.d.ActivityStack.find(IULoginActivity.class));

		com.ZalteZa.d.ActivityStack.finish(app.app, IULoginActivity.class);
		assertTrue(login.isFinishing());
		assertFalse(start.isFinishing());

		com.ZalteZa.d.ActivityStack.finishAll();
		assertTrue(start.isFinishing());
		// The finished screens are destroyed only after settle, and only then is the registry
		// expected to lose them.
		app.settle();
		assertNull(com.ZalteZa.d.ActivityStack.find(IUStartActivity.class));
	}

	@Test
	public void timeAgoBands() {
		long now = System.currentTimeMillis();
		assertEquals("刚刚", TimeFormatter.format(new Date(now - 10_000)));
		assertEquals("30秒前", TimeFormatter.format(new Date(now - 30_000)));
		assertEquals("5分钟前", TimeFormatter.format(new Date(now - 5 * 60_000)));
		assertEquals("3小时前", TimeFormatter.format(new Date(now - 3 * 3_600_000)));
		assertEquals("一天前", TimeFormatter.format(new Date(now - 25 * 3_600_000L)));
		assertEquals("5天前", TimeFormatter.format(new Date(now - 5 * 86_400_000L)));
		// The offsets are 10 s, 30 s, 5 min, 3 h, 25 h, 5 days and 40 days, one for each band. 40
		// * 86_400_000 is 3,456,000,000, which is past Integer.MAX_VALUE, so the L suffix is
		// needed there.
		assertTrue(TimeFormatter.format(new Date(now - 40 * 86_400_000L)).matches("\\d{4}年\\d{2}月\\d{2}日"));
	}
}
