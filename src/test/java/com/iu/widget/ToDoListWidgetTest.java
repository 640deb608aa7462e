/*
 * Checks the to-do home screen widget against the backend replacement. The test registers a user
 * and posts two to-dos through the app driver: one due in three days, then one due in a minute. It
 * creates a widget instance and expects the empty text before login. After login it expects the
 * nearer item in the first slot, and it checks that the down and up buttons move the two-slot
 * window by one. The HomeScreen shadow is installed through @Config, so provider-wide updates
 * reach the widget that createWidget made.
 */
package com.iu.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iu.start.AppDriver;
import com.iu.tech.R;
import com.iu.util.DateDiff;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToDoListWidgetTest.HomeScreen.class)
public class ToDoListWidgetTest {
	/** The launcher's side of updateAppWidget(ComponentName, views): every instance of the provider is redrawn. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Forwards to the id-array overload with every id registered for the provider, so the
			// widget from createWidget is redrawn.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * Made in each test and stopped in stop() after it.
	 */
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	private int lecture(JSONObject session, int univs) throws Exception {
		// Returns the id of the first message the query gives for the university number; a reply
		// without messages makes the JSON calls throw.
		return app.post("/Home/IUMessageBusiness/getMessageBaseOnCondition", new JSONObject().put("session", session)
				.put("message_id", 0).put("condition_string", univs + "||3|")).getJSONObject("data").getJSONArray("messages")
				.getJSONObject(0).getInt("message_id");
	}

	private String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void theWidgetShowsTheNextTwoTodos() throws Exception {
		app = new AppDriver();
		JSONObject session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 3 * 86400000 ms is three days ahead. This item is added first, yet the assertions expect
		// it in the second slot, after the one due in a minute.
		app.post("/Home/IUMessageBusiness/addToDoList", new JSONObject().put("session", session).put("message_id", lecture(session, 2))
				.put("remind_time", format.format(new Date(System.currentTimeMillis() + 3 * 86400000L))));
		app.post("/Home/IUMessageBusiness/addToDoList", new JSONObject().put("session", session).put("message_id", lecture(session, 1))
				.put("remind_time", format.format(new Date(System.currentTimeMillis() + 60000L))));
		AppWidgetManager manager = AppWidgetManager.getInstance(app.app);
		int id = shadowOf(manager).createWidget(ToDoListWidget.class, R.layout.iu_widget_todolist);
		// Nothing is logged in yet, so the widget shows its empty title.
		assertEquals("没有待办事项!", text(shadowOf(manager).getViewFor(id), R.id.tv_widget_to_do_list_title_one));
		app.loginAs("13800000001", "abc123");
		View widget = shadowOf(manager).getViewFor(id);
		// A reminder one minute ahead lands on tomorrow's date when the test runs in the last
		// minute before midnight, so the expected label is "今天" when calendarDaysUntil gives 0 and
		// "1天" otherwise.
		String soon = DateDiff.calendarDaysUntil(format.format(new Date(System.currentTimeMillis() + 60000L))) == 0 ? "今天" : "1天";
		assertEquals("人工智能前沿讲座", text(widget, R.id.tv_widget_to_do_list_title_one));
		assertEquals(soon, text(widget, R.id.tv_widget_to_do_list_time_left_one));
		assertEquals("3天", text(widget, R.id.tv_widget_to_do_list_time_left_two));
		// Down shifts the window by one: the three-day item moves to the first slot, and the
		// second slot is empty because there is no third to-do.
		widget.findViewById(R.id.btn_widget_to_do_list_down).performClick();
		// Lets the click's work run before the view is read again.
		app.settle();
		widget = shadowOf(manager).getViewFor(id);
		assertEquals("3天", text(widget, R.id.tv_widget_to_do_list_time_left_one));
		assertEquals("", text(widget, R.id.tv_widget_to_do_list_title_two));
		widget.findViewById(R.id.btn_widget_to_do_list_up).performClick();
		app.settle();
		assertEquals(soon, text(shadowOf(manager).getViewFor(id), R.id.tv_widget_to_do_list_time_left_one));
	}
}
