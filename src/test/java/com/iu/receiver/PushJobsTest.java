/*
 * Tests the receiver for pushes. A broadcast shaped like a push-service custom message becomes a
 * notification, and tapping it opens the screen its extras' "action" names. The private push
 * helper sends one broadcast and settles. Notifications are then found through the notification
 * manager shadow by their text, which the test sets equal to the action. A "re_login" push must
 * post nothing and log in again, and extras that are not JSON must post nothing.
 */
package com.iu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.iu.activity.IUCommentsAndQuotesAboutMeActivity;
import com.iu.activity.IUMessageActivity;
import com.iu.activity.IUPrivateLetterActivity;
import com.iu.activity.IUSystemNewsActivity;
import com.iu.model.Session;
import com.iu.start.AppDriver;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	/** A push as the push service delivers it: a custom message with its title, text and extras. */
	private void push(String text, String extras) {
		// The message text doubles as the notification text that notification() later searches
		// for.
		app.app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.iu.tech")
				.setPackage(app.app.getPackageName()).putExtra(JPushInterface.EXTRA_TITLE, "IU校园")
				.putExtra(JPushInterface.EXTRA_MESSAGE, text).putExtra(JPushInterface.EXTRA_EXTRA, extras));
		app.settle();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private Notification notification(String text) {
		for (Notification n : notifications()) {
			// contentEquals compares the text as characters, so a CharSequence with spans still
			// matches the plain string.
			if (text.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) {
				return n;
			}
		}
		// Failing here instead of returning null makes the test report which push left no
		// notification.
		throw new AssertionError("no notification " + text);
	}

	@Test
	public void eachPushOpensItsScreen() throws Exception {
		app = new AppDriver();
		JSONObject session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		int lecture = app.post("/Home/IUMessageBusiness/getMessageBaseOnCondition", new JSONObject().put("session", session)
				.put("message_id", 0).put("condition_string", "1||3|")).getJSONObject("data").getJSONArray("messages")
				.getJSONObject(0).getInt("message_id");
		app.loginAs("13800000001", "abc123");
		// actions[i] must open screens[i]; both arrays keep the same order.
		String[] actions = { "new_news", "new_private_letter", "new_univs_message", "new_comment" };
		Class<?>[] screens = { IUSystemNewsActivity.class, IUPrivateLetterActivity.class, IUMessageActivity.class,
				IUCommentsAndQuotesAboutMeActivity.class };
		for (String action : actions) {
			// Every push carries the lecture id, though only the message screen at index 2 uses
			// it.
			push(action, new JSONObject().put("action", action).put("message_id", lecture).toString());
		}
		// One notification per push; a push that posts none or several fails here.
		assertEquals(actions.length, notifications().size());
		for (int i = 0; i < actions.length; i++) {
			notification(actions[i]).contentIntent.send();
			app.settle();
			assertEquals(screens[i], app.current().getClass());
			// Index 2 is new_univs_message, whose screen must show the lecture the id points to.
			if (i == 2) {
				assertEquals("人工智能前沿讲座", ((TextView) app.find("tv_activity_message_title")).getText().toString());
			}
		}
	}

	/** re_login logs in again with the saved account and shows nothing; extras that are no JSON show nothing either. */
	@Test
	public void reLoginPush() throws Exception {
		app = new AppDriver();
		app.register("13800000001", "abc123", "小明");
		app.loginAs("13800000001", "abc123");
		String sid = Session.loadFromPrefs(app.app).sid;
		push("", "{\"action\":\"re_login\"}");
		push("", "not json");
		// Neither push may post a notification.
		assertEquals(0, notifications().size());
		// A different saved sid proves the app logged in again with the stored account.
		assertNotEquals(sid, Session.loadFromPrefs(app.app).sid);
	}
}
