/*
 * Renders a home-screen widget showing two consecutive to-do items of the saved user, with up and
 * down buttons that scroll through them. onReceive loads the list, moves a position kept in user
 * preferences, and stores the current and next items in fields that buildRemoteViews then draws.
 * onUpdate is reached through super.onReceive at the end of onReceive, so it draws fields already
 * set.
 */
package com.iu.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.iu.config.ApiPaths;
import com.iu.model.MessageTypes;
import com.iu.model.ToDoItem;
import com.iu.util.DateFormatType;
import com.iu.util.DateUtil;
import com.iu.util.DateDiff;
import com.iu.util.PrefsUtil;
import com.iu.tech.R;

import java.util.ArrayList;

public class ToDoListWidget extends AppWidgetProvider {
	/**
	 * Preference key holding the list position of the top row, so the position carries over
	 * between broadcasts.
	 */
	private static String FIRST_INDEX_KEY = "FIRST_TO_DO_INDEX";
	/**
	 * Position, current item and next item are set by onReceive and read by buildRemoteViews, so
	 * onReceive must run first.
	 */
	private int currentIndex;
	private ToDoItem currentItem;
	private ToDoItem nextItem;
	
	// Shared Preferences
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(widgetId, buildRemoteViews(context));
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		preferences = PrefsUtil.getUserPrefs(context);
		editor = preferences.edit();
		currentIndex = preferences.getInt(FIRST_INDEX_KEY, 0);
		// The uid comes from user preferences, falling back to an empty string when none is saved.
		ArrayList<ToDoItem> itemList = ToDoItem.findByUid(
				PrefsUtil.getUserPrefs(context).getString(
						ApiPaths.savedUidKey, ""), true);
		int itemCount = itemList.size();
		// The button intents built in buildRemoteViews carry CATEGORY_ALTERNATIVE; their data is
		// "custom:" followed by the button id, and the scheme-specific part after the colon is
		// parsed back into that id.
		if (intent.hasCategory(Intent.CATEGORY_ALTERNATIVE)) {
			Uri data = intent.getData();
			int buttonId = Integer.parseInt(data.getSchemeSpecificPart());
			// Up stops at 0 and down at the last item: with 3 items at position 2 a down click
			// leaves it at 2, and with an empty list itemCount - 1 is -1, so down never moves.
			if (buttonId == R.id.btn_widget_to_do_list_up) {
				if (currentIndex > 0) {
					currentIndex -= 1;
				}
			} else if (buttonId == R.id.btn_widget_to_do_list_down) {
				if (currentIndex < itemCount - 1) {
					currentIndex += 1;
				}
			}
		} else {
			// Any broadcast other than a button click resets the view to the top of the list.
			currentIndex = 0;
			editor.putInt(FIRST_INDEX_KEY, currentIndex);
			editor.commit();
		}
		
		// An empty list, or a stored position past the end after items were removed, leaves
		// currentItem null and shows the placeholder row.
		if(currentIndex >= 0 && currentIndex < itemCount) {
			currentItem = itemList.get(currentIndex);
		} else {
			currentItem = null;
		}
		// Example: 3 items at position 2 gives nextIndex 3, which is out of range, so the second
		// row is blanked.
		int nextIndex = currentIndex + 1;
		if (nextIndex >= 0 && nextIndex < itemCount) {
			nextItem = itemList.get(nextIndex);
		} else {
			nextItem = null;
		}
		
		// Persisting here lets the next click start from the position just shown.
		editor.putInt(FIRST_INDEX_KEY, currentIndex);
		editor.commit();
		
		// Clicks and the to-do sync's broadcast redraw every instance here. Update broadcasts
		// instead reach onUpdate through super.onReceive below.
		if(!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName componentName = new ComponentName(context, ToDoListWidget.class);
			appWidgetManager.updateAppWidget(componentName, buildRemoteViews(context));
		}

		// super.onReceive forwards update broadcasts to onUpdate, which then draws the fields set
		// above.
		super.onReceive(context, intent);
	}

	private RemoteViews buildRemoteViews(Context context) {
		// The up and down intents differ only in their data URI, which is enough for Android to
		// keep two separate PendingIntents despite the shared request code 0.
		Intent upIntent = new Intent();
		upIntent.setClass(context, ToDoListWidget.class);
		upIntent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		upIntent.setData(Uri.parse("custom:" + R.id.btn_widget_to_do_list_up));
		PendingIntent upPendingIntent = PendingIntent.getBroadcast(context, 0,
				upIntent, 0);
		
		Intent downIntent = new Intent();
		downIntent.setClass(context, ToDoListWidget.class);
		downIntent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		downIntent.setData(Uri.parse("custom:"
				+ R.id.btn_widget_to_do_list_down));
		PendingIntent downPendingIntent = PendingIntent.getBroadcast(context, 0,
				downIntent, 0);

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.iu_widget_todolist);
		remoteViews.setOnClickPendingIntent(R.id.btn_widget_to_do_list_up,
				upPendingIntent);
		remoteViews
				.setOnClickPendingIntent(R.id.btn_widget_to_do_list_down,
						downPendingIntent);
		
		// With no current item the first row shows a no-to-do message and hides its type icon.
		if (currentItem == null) {
			remoteViews
					.setTextViewText(R.id.tv_widget_to_do_list_title_one, "没有待办事项!");
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_remind_time_one, "");
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_time_left_one, "");
			remoteViews.setViewVisibility(
					R.id.img_widget_to_do_list_type_one,
					View.INVISIBLE);
		} else {
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_title_one,
					currentItem.title);
			currentItem.extra = DateUtil
					.formatDate(currentItem.remindTime,
							DateFormatType.MM_DD_HH_MM);
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_remind_time_one,
					currentItem.extra);
			// Positive days show as N天 and zero as 今天, while a past date keeps its sign, e.g. -2
			// shows as -2已过期.
			int days = DateDiff.calendarDaysUntil(currentItem.remindTime);
			if (days > 0) {
				remoteViews.setTextViewText(
						R.id.tv_widget_to_do_list_time_left_one,
						String.valueOf(days) + "天");
			} else if(days == 0) {
				remoteViews.setTextViewText(
						R.id.tv_widget_to_do_list_time_left_one,
						"今天");
			} else {
				remoteViews.setTextViewText(
						R.id.tv_widget_to_do_list_time_left_one,
						String.valueOf(days) + "已过期");
			}
			int typeIcon = MessageTypes
					.getTypeIcon(currentItem.typeId);
			// getTypeIcon returning 0 means no icon, so the image is hidden rather than set.
			if (typeIcon == 0) {
				remoteViews.setViewVisibility(
						R.id.img_widget_to_do_list_type_one,
						View.INVISIBLE);
			} else {
				remoteViews.setViewVisibility(
						R.id.img_widget_to_do_list_type_one,
						View.VISIBLE);
				remoteViews.setImageViewResource(
								R.id.img_widget_to_do_list_type_one, typeIcon);
			}
		}
		
		// The second row is left blank rather than showing a message when there is no next item.
		if (nextItem == null) {
			remoteViews
					.setTextViewText(R.id.tv_widget_to_do_list_title_two, "");
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_remind_time_two, "");
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_time_left_two, "");
			
			remoteViews.setViewVisibility(
					R.id.img_widget_to_do_list_type_two,
					View.INVISIBLE);
		} else {
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_title_two,
					nextItem.title);
			nextItem.extra = DateUtil
					.formatDate(nextItem.remindTime,
							DateFormatType.MM_DD_HH_MM);
			remoteViews.setTextViewText(
					R.id.tv_widget_to_do_list_remind_time_two,
					nextItem.extra);
			int days = DateDiff.calendarDaysUntil(nextItem.remindTime);
			if (days > 0) {
				remoteViews.setTextViewText(
						R.id.tv_widget_to_do_list_time_left_two,
						String.valueOf(days) + "天");
			} else if(days == 0) {
				remoteViews.setTextViewText(
						R.id.tv_widget_to_do_list_time_left_two,
						"今天");
			} else {
				remoteViews.setTextViewText(
						R.id.tv_widget_to_do_list_time_left_two,
						String.valueOf(days) + "已过期");
			}
			int typeIcon = MessageTypes
					.getTypeIcon(nextItem.typeId);
			if (typeIcon == 0) {
				remoteViews.setViewVisibility(
						R.id.img_widget_to_do_list_type_two,
						View.INVISIBLE);
			} else {
				remoteViews.setViewVisibility(
						R.id.img_widget_to_do_list_type_two,
						View.VISIBLE);
				remoteViews.setImageViewResource(
								R.id.img_widget_to_do_list_type_two, typeIcon);
			}
		}
		
		return remoteViews;
	}

}
