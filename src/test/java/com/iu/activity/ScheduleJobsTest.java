package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

import com.iu.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {
	private AppDriver app;
	private JSONObject session;

	@After
	public void stop() {
		app.stop();
	}

	/** The id of the seeded lecture (type 3) of university 1. */
	private int lecture() throws Exception {
		JSONArray list = app.post("/Home/IUMessageBusiness/getMessageBaseOnCondition", new JSONObject().put("session", session)
				.put("message_id", 0).put("condition_string", "1||3|")).getJSONObject("data").getJSONArray("messages");
		// The first message of the result is taken, so at least one seeded lecture must exist.
		return list.getJSONObject(0).getInt("message_id");
	}

	private static final String MB = "/Home/IUMessageBusiness/";

	@Test
	public void mySchedulePageByPage() throws Exception {
		app = new AppDriver();
		session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		app.post("/Home/IUClassBusiness/createClass", new JSONObject().put("session", session).put("class_name", "软件1班").put("introduce", ""));
		for (int i = 1; i <= 15; i++) {
			app.post(MB + "publishClassHomework", new JSONObject().put("session", session).put("title", "作业" + i).put("content", "习题"));
		}
		JSONArray homework = app.post(MB + "getMessageOfMyClass", new JSONObject().put("session", session).put("message_id", 0))
				.getJSONObject("data").getJSONArray("messages");
		for (int i = 0; i < homework.length(); i++) {
			// Remind times run 2 to 16 days ahead in the order the server lists the homework, and
			// the lecture gets 30 days, so with 15 rows a page the lecture lies past the first
			// page.
			todo(homework.getJSONObject(i).getInt("message_id"), i + 2);
		}
		todo(lecture(), 30);
		app.loginAs("13800000001", "abc123");
		app.click("我");
		app.click("我的待办");
		app.click("作业15");
		app.click("查看");
		assertEquals("作业15", ((TextView) app.find("tv_activity_message_title")).getText().toString());
		app.back();

		// The lecture can be reached only after loading the second page.
		app.scrollToEnd("xlv_activity_to_do_list");
		app.click("查看更多");
		app.scrollToEnd("xlv_activity_to_do_list");
		app.click("人工智能前沿讲座");
		app.click("修改提醒时间");
		// The first of the month after next: later than every homework, whatever today's date.
		app.click("btn_dg_choose_remind_time_right").click("btn_dg_choose_remind_time_right");
		app.click("1");
		app.click("确定").settle(1000);
		Calendar first = Calendar.getInstance();
		first.add(Calendar.MONTH, 2);
		// For a run in month M, first moves to month M+2, and the expected text fixes day 01 and
		// 19:00:00 while taking its year and month from first.
		assertEquals(String.format("%tY-%<tm-01 19:00:00", first), remindTime("人工智能前沿讲座"));

		app.scrollToEnd("xlv_activity_to_do_list");
		app.click("作业1");
		app.click("删除");
		app.click("确定").settle(1000);
		assertEquals("删除成功!", app.newToast());
		// Matching 作业1 together with its closing quote keeps 作业10 to 作业15 from counting.
		assertFalse(app.describe().contains("作业1\""));
		assertEquals(null, remindTime("作业1"));
	}

	/** The remind time the server keeps for the to-do of that title, or null. */
	private String remindTime(String title) throws Exception {
		// Two pages cover the 16 to-dos that mySchedulePageByPage creates.
		for (int page = 1; page <= 2; page++) {
			JSONArray list = app.post(MB + "getToDoList", new JSONObject().put("session", session).put("page", page))
					.getJSONObject("data").getJSONArray("to_do_list");
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getString("title").equals(title)) {
					return list.getJSONObject(i).getString("remind_time");
				}
			}
		}
		return null;
	}

	private void todo(int messageId, int days) throws Exception {
		// days * 86400000L is computed in long: 30 days is 2,592,000,000 ms, past the int maximum
		// of 2,147,483,647. A negative days, as in the expired test, gives a time in the past.
		app.post(MB + "addToDoList", new JSONObject().put("session", session).put("message_id", messageId).put("remind_time",
				new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L))));
	}

	/** An expired row offers no actions. */
	@Test
	public void anExpiredTodoStaysClosed() throws Exception {
		app = new AppDriver();
		session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		// Minus one day makes the lecture's to-do already expired when the list loads.
		todo(lecture(), -1);
		app.loginAs("13800000001", "abc123");
		app.click("我");
		app.click("我的待办");
		app.click("过期");
		assertFalse(app.describe().contains("修改提醒时间"));
	}

	@Test
	public void scheduleAMessage() throws Exception {
		app = new AppDriver();
		session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		app.loginAs("13800000001", "abc123");
		app.open(new Intent(app.app, IUMessageActivity.class).putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, lecture()));
		app.click("+ 加入日程表");
		app.click("btn_dg_choose_remind_time_right");
		app.click("1");
		app.click("确定").settle(1000);
		assertEquals("已添加进ToDoList", app.newToast());
		Calendar first = Calendar.getInstance();
		first.add(Calendar.MONTH, 1);
		// One click forward picks the 1st of next month; first is set to 19:00:00.000 on that day
		// so it matches the alarm's trigger time to the millisecond.
		first.set(Calendar.DAY_OF_MONTH, 1);
		first.set(Calendar.HOUR_OF_DAY, 19);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		AlarmManager alarms = (AlarmManager) app.app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(first.getTimeInMillis(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

		app.click("取消待办事项");
		app.click("确定").settle(1000);
		assertEquals("删除成功!", app.newToast());
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
		// The add button must be back after cancelling, since it is looked up by its text.
		app.find("+ 加入日程表");
	}
}
