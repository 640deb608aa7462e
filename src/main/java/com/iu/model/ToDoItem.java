/*
 * To-do reminders stored in IUToDoList, each able to schedule a wake-up alarm that broadcasts to
 * AlarmReceiver at its reminder time. fromJson derives a timestamp and an alarm id from the JSON,
 * and that id is both the PendingIntent request code and an extra, so scheduleAlarm and
 * cancelAlarm build matching intents for the same item. replaceForUid swaps a user's alarm items
 * for a new list, cancelling old alarms before deleting their rows. restoreAlarms re-arms every
 * stored alarm item, and RemindTimeComparator sorts items earliest first.
 */
package com.iu.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Select;
import com.iu.receiver.AlarmReceiver;
import com.iu.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUToDoList")
public class ToDoItem extends Model
{
	@Column(name = "todo_id")
	public int todoId;
	@Column(name = "uid")
	public String uid;
	@Column(name = "message_id")
	public int messageId;
	@Column(name = "remind_time")
	public String remindTime;
	@Column(name = "remind_time_stamp")
	public long remindTimeStamp;
	@Column(name = "title")
	public String title;
	public String note;
	@Column(name = "type_id")
	public int typeId;
	@Column(name = "type_name")
	public String typeName;
	public String extra;
	@Column(name = "publisher_uid")
	public String publisherUid;
	@Column(name = "publisher_display_name")
	public String publisherDisplayName;
	@Column(name = "publisher_icon")
	public String publisherIcon;
	
	/**
	 * The queries below filter on this column as 1 or 0.
	 */
	@Column(name = "alarm_event")
	public boolean alarmEvent;
	@Column(name = "alarm_id")
	public int alarmId;
	
	/**
	 * Joined as text in front of messageId to form alarmId.
	 */
	public static String alarmCodeBase = "55808";
	
	public static ToDoItem fromJson(JSONObject json, boolean alarmEvent)
	{
		ToDoItem todo = new ToDoItem();
		
		todo.todoId = json.optInt("todo_id");
		todo.uid = json.optString("uid");
		todo.messageId = json.optInt("message_id");
		todo.remindTime = json.optString("remind_time");
		todo.remindTimeStamp = DateUtil.parseDate(todo.remindTime).getTime();
		todo.title = json.optString("title");
		todo.typeId = json.optInt("type_id");
		todo.typeName = json.optString("type_name");
		todo.publisherUid = json.optString("publisher_uid");
		todo.publisherDisplayName = json.optString("publisher_display_name");
		todo.publisherIcon = json.optString("publisher_icon");
		
		todo.alarmEvent = alarmEvent;
		// This is string concatenation, not arithmetic: messageId 42 gives "5580842", so alarmId
		// is 5580842.
		todo.alarmId = (int) Long.parseLong(ToDoItem.alarmCodeBase + todo.messageId);
		
		return todo;
	}
	
	public static ArrayList<ToDoItem> fromJsonArray(JSONArray jsonArray, boolean alarmEvent) throws JSONException
	{
		ArrayList<ToDoItem> todoList = new ArrayList<ToDoItem>();
		
		for (int i = 0; i < jsonArray.length(); i++)
		{
			// getJSONObject throws JSONException for an element that is not an object, which
			// aborts the whole parse.
			JSONObject messageJson = jsonArray.getJSONObject(i);
			todoList.add(ToDoItem.fromJson(messageJson, alarmEvent));
		}
		
		return todoList;
	}
	
	public static void replaceForUid(Context context, String userId, JSONArray todoListJsonArray) throws JSONException
	{
		// Parsing happens first, so a JSONException leaves the old items and their alarms
		// untouched.
		ArrayList<ToDoItem> todoList = fromJsonArray(todoListJsonArray, true);
		// Only this user's alarm items (alarm_event = 1) are replaced; non-alarm items stay.
		ArrayList<ToDoItem> oldTodoList = ToDoItem.findByUid(userId, true);

		// cancel old alarms
		for (ToDoItem todo : oldTodoList)
		{
			todo.cancelAlarm(context);
			todo.delete();
		}
		
		// register new alarms
		for (ToDoItem todo : todoList)
		{
			todo.scheduleAlarm(context);
			todo.save();
		}
	}
	
	public static ArrayList<ToDoItem> findByUid(String userId, boolean forAlarm)
	{
		ArrayList<ToDoItem> todoList = new ArrayList<ToDoItem>();
		
		// The boolean is passed as 1 or 0 to match the stored column value.
		int forAlarmInt = (forAlarm ? 1 : 0);
		
		@SuppressWarnings("unchecked")
		ArrayList<ToDoItem> query = (ArrayList<ToDoItem>) new Select().from(ToDoItem.class)
				.where("uid = ? and alarm_event = ?", userId, forAlarmInt).execute();
		
		for (ToDoItem todo : query)
		{
			todoList.add(todo);
		}
		
		return todoList;
	}

	public static void restoreAlarms(Context context)
	{
		@SuppressWarnings("unchecked")
		ArrayList<ToDoItem> query = (ArrayList<ToDoItem>) new Select().from(ToDoItem.class)
				.where(" alarm_event = 1").execute();
		
		Log.i("setAlarmWhenSystemBoot", "setAlarmWhenSystemBoot");
		
		for (ToDoItem todo : query)
		{
			todo.cancelAlarm(context);
			todo.scheduleAlarm(context);
		}
	}
	
	public void scheduleAlarm(Context context)
	{
		Calendar calendarOldTime = Calendar.getInstance();
		calendarOldTime.setTimeInMillis(remindTimeStamp);
		
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		alarmIntent.putExtra(AlarmReceiver.ALARM_ID_EXTRA, alarmId);
		// The request code alarmId and the AlarmReceiver component make this PendingIntent match
		// an earlier one for the same item. With flags 0 an existing one is reused, and set
		// replaces any alarm already using it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, alarmIntent, 0);
		context.getApplicationContext();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at the wall-clock time remindTimeStamp; a time already in
		// the past fires at once.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendarOldTime.getTimeInMillis(), pendingIntent);
	}
	
	public void cancelAlarm(Context context)
	{
		Intent alarmIntent = new Intent(context, AlarmReceiver.class);
		alarmIntent.putExtra(AlarmReceiver.ALARM_ID_EXTRA, alarmId);
		// Must be built exactly as in scheduleAlarm; extras are ignored when intents are matched,
		// so the request code and the AlarmReceiver component decide which alarm is cancelled.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, alarmIntent, 0);
		context.getApplicationContext();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		alarmManager.cancel(pendingIntent);
	}
	
	public static class RemindTimeComparator implements Comparator<ToDoItem>
	{
		@Override
		public int compare(ToDoItem a, ToDoItem b)
		{
			return compareByRemindTime(a, b);
		}
		
		public int compareByRemindTime(ToDoItem a, ToDoItem b)
		{
			// Ascending by timestamp: earlier reminders sort first and equal ones compare as 0.
			return (a.remindTimeStamp < b.remindTimeStamp ? -1 : (a.remindTimeStamp == b.remindTimeStamp ? 0 : 1));
		}
	}
}
