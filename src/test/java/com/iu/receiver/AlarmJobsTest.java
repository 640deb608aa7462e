/*
 * Tests reminder alarms end to end: a registered student puts a lecture on the to-do list for one
 * hour ahead and logs in, and Robolectric's alarm shadow then reads or fires the alarm the app
 * scheduled. Firing it must open IUAlarmActivity with vibration and a link to the lecture.
 * Stopping it must silence it and clear its entry, and a boot broadcast must reschedule what was
 * dropped. Each test builds its own AppDriver through loggedInWithATodo, and stop() tears it down
 * afterwards.
 */
package com.iu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.iu.activity.IUAlarmActivity;
import com.iu.activity.IUMainActivity;
import com.iu.activity.IUMessageActivity;
import com.iu.start.AppDriver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
	private AppDriver app;

	@After
	public void stop() {
		// Ends every activity the driver started and stops the backend, so the next test starts
		// from nothing.
		app.stop();
	}

	/** Registers, puts the seeded lecture of university 1 on the to-do list in an hour, logs in. */
	private long loggedInWithATodo() throws Exception {
		app = new AppDriver();
		JSONObject session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		// Takes the first message the backend returns for that condition string and uses its id as
		// the lecture to remind of.
		int lecture = app.post("/Home/IUMessageBusiness/getMessageBaseOnCondition", new JSONObject().put("session", session)
				.put("message_id", 0).put("condition_string", "1||3|")).getJSONObject("data").getJSONArray("messages")
				.getJSONObject(0).getInt("message_id");
		// The time is cut to whole seconds because remind_time is sent with seconds only; for
		// example, now = 1000500 ms gives 1000 s + 3600 = 4600 s, so 4600000 ms, which is exactly
		// what the app reads back.
		long at = (System.currentTimeMillis() / 1000 + 3600) * 1000;
		app.post("/Home/IUMessageBusiness/addToDoList", new JSONObject().put("session", session).put("message_id", lecture)
				.put("remind_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at))));
		// The to-do is stored before the login, so any alarm the tests find was set by the app
		// from the logged-in account.
		app.loginAs("13800000001", "abc123");
		return at;
	}

	private AlarmManager alarms() {
		return (AlarmManager) app.app.getSystemService(Context.ALARM_SERVICE);
	}

	@Test
	public void theAlarmRingsAtTheRemindTime() throws Exception {
		long at = loggedInWithATodo();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		assertEquals(at, alarm.getTriggerAtMs());
		shadowOf(alarms()).fireAlarm(alarm);
		app.settle();
		assertEquals(IUAlarmActivity.class, app.current().getClass());
		assertEquals("人工智能前沿讲座", ((TextView) app.find("tv_alarm_content")).getText().toString());
		assertTrue(shadowOf(vibrator()).isVibrating());
		app.click("查看详情");
		assertEquals(IUMessageActivity.class, app.current().getClass());
		assertEquals("人工智能前沿讲座", ((TextView) app.find("tv_activity_message_title")).getText().toString());
	}

	/**
	 * Loading "my schedule" keeps the alarm entries; the stop button silences and closes; the entry
	 * is gone then, so the same alarm again opens nothing.
	 */
	@Test
	public void stopAndNoSecondRing() throws Exception {
		loggedInWithATodo();
		app.click("我");
		app.click("我的待办");
		// Leaving the to-do screen returns to the main screen, so the alarm fires over it.
		app.back();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		shadowOf(alarms()).fireAlarm(alarm);
		app.settle();
		assertEquals(IUAlarmActivity.class, app.current().getClass());
		assertEquals("人工智能前沿讲座", ((TextView) app.find("tv_alarm_content")).getText().toString());
		app.click("知道了");
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(IUMainActivity.class, app.current().getClass());
		// Sends the already fired alarm's intent a second time; the screen staying on
		// IUMainActivity shows that nothing opens for a stopped entry.
		alarm.operation.send();
		app.settle();
		assertEquals(IUMainActivity.class, app.current().getClass());
	}

	@Test
	public void bootSetsTheAlarmsAgain() throws Exception {
		long at = loggedInWithATodo();
		// A reboot drops every alarm.
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
			// Cancelling by each alarm's own PendingIntent empties the shadow's schedule, which
			// the next assertion checks.
			alarms().cancel(alarm.operation);
		}
		assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
		// The package is set so the broadcast reaches only this app's receivers.
		app.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.app.getPackageName()));
		app.settle();
		assertEquals(at, shadowOf(alarms()).peekNextScheduledAlarm().getTriggerAtMs());
	}

	private Vibrator vibrator() {
		return (Vibrator) app.app.getSystemService(Context.VIBRATOR_SERVICE);
	}
}
