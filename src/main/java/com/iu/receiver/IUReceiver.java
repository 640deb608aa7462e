/*
 * Receives JPush broadcasts and routes them by action. A custom message is parsed for a JSON
 * "action" field and either posts a local notification or triggers auto-login. Tapping that
 * notification sends the same bundle back to this receiver as a notification-opened broadcast,
 * which opens the main screen and then the screen matching the action. Pushed notifications are
 * only logged.
 */
package com.iu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.external.activeandroid.ActiveAndroid;
import com.iu.activity.IUCommentsAndQuotesAboutMeActivity;
import com.iu.activity.IUMainActivity;
import com.iu.activity.IUMessageActivity;
import com.iu.activity.IUPrivateLetterActivity;
import com.iu.activity.IUSystemNewsActivity;
import com.iu.config.AccountService;
import com.iu.tech.R;

import java.util.Random;

import org.json.JSONObject;

public class IUReceiver extends BroadcastReceiver {

	public static final String TAG = "IUReceriver";

	/**
	 * Values of the "action" field in the push extras; both handleMessage and
	 * handleNotificationOpened compare against them, and an unknown or missing action matches
	 * none.
	 */
	public static final String NEW_NEWS = "new_news";
	public static final String NEW_PRIVATE_LETTER = "new_private_letter";
	public static final String NEW_CLASS_MESSAGE = "new_class_message";
	public static final String NEW_UNIVS_MESSAGE = "new_univs_message";
	public static final String NEW_ACADEMY_MESSAGE = "new_academy_message";
	public static final String NEW_CLUB_MESSAGE = "new_club_message";
	public static final String NEW_COMMENT = "new_comment";
	public static final String NEW_COMMENT_QUOTE = "new_comment_quote";

	/**
	 * Unlike the others, this action posts no notification; it makes handleMessage call
	 * AccountService.autoLogin(true).
	 */
	public static final String RE_LOGIN = "re_login";

	/**
	 * Fetched on the first broadcast this instance receives and reused by showNotification, which
	 * needs it set before it runs.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// Dispatches on the intent action; each known JPush action has its own handler and
		// anything else is only logged.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");
			handleMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			handleNotification(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			handleNotificationOpened(context, bundle);

		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 处理自定义消息
	 */
	private void handleMessage(Context context, Bundle bundle) {
		Log.d(TAG,
				" title : " + bundle.getString(JPushInterface.EXTRA_TITLE));
		Log.d(TAG,
				"message : "
						+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.d(TAG, "extras : " + extra);

		// The branch commits only when it completes; a parse failure or any exception from the
		// handlers skips setTransactionSuccessful, and the finally block ends the transaction
		// uncommitted.
		ActiveAndroid.beginTransaction();
		try {
			JSONObject json = new JSONObject(extra);
			// optString returns an empty string for a missing key, so such a message matches no
			// branch and simply commits.
			String action = json.optString("action");
			if (NEW_NEWS.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_PRIVATE_LETTER.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_CLASS_MESSAGE.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_UNIVS_MESSAGE.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_ACADEMY_MESSAGE.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_CLUB_MESSAGE.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_COMMENT.equals(action)) {
				showNotification(context, bundle);
			} else if (NEW_COMMENT_QUOTE.equals(action)) {
				showNotification(context, bundle);
			} else if (RE_LOGIN.equals(action)) {
				AccountService account = new AccountService(context);
				account.autoLogin(true);
			}
			ActiveAndroid.setTransactionSuccessful();
		} catch (Exception e) {
			Log.w(TAG, "Unexpected: extras is not a valid json", e);
			// Returning from the catch still runs the finally block, so the transaction is always
			// ended.
			return;
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * 处理通知
	 */
	private void handleNotification(Context context, Bundle bundle) {
		// Only logs the notification's title, alert and extras; nothing is shown or opened here.
		Log.d(TAG,
				" title : "
						+ bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
		Log.d(TAG,
				"message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
		Log.d(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
	}

	/**
	 * 当用户点击了notification后，处理action
	 */
	private void handleNotificationOpened(Context context, Bundle bundle) {
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		try {
			// The main screen starts before the extras are parsed, so it opens even when the JSON
			// is invalid, and the target screen started next lands on top of it.
			launchMainActivity(context);

			JSONObject json = new JSONObject(extra);
			String action = json.optString("action");
			if (NEW_NEWS.equals(action)) {
				Intent intent = new Intent(context, IUSystemNewsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_PRIVATE_LETTER.equals(action)) {
				Intent intent = new Intent(context,
						IUPrivateLetterActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_CLASS_MESSAGE.equals(action)) {
				Intent intent = new Intent(context, IUMessageActivity.class);
				intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID,
						json.optInt("message_id"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_UNIVS_MESSAGE.equals(action)) {
				Intent intent = new Intent(context, IUMessageActivity.class);
				intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID,
						json.optInt("message_id"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_ACADEMY_MESSAGE.equals(action)) {
				Intent intent = new Intent(context, IUMessageActivity.class);
				intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID,
						json.optInt("message_id"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_CLUB_MESSAGE.equals(action)) {
				Intent intent = new Intent(context, IUMessageActivity.class);
				intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID,
						json.optInt("message_id"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_COMMENT.equals(action)) {
				Intent intent = new Intent(context,
						IUCommentsAndQuotesAboutMeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (NEW_COMMENT_QUOTE.equals(action)) {
				Intent intent = new Intent(context,
						IUCommentsAndQuotesAboutMeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		} catch (Exception e) {
			Log.w(TAG, "Unexpected: extras is not a valid json", e);
		}
	}

	/**
	 * Posts a system notification whose tap re-sends the original bundle to this receiver as
	 * ACTION_NOTIFICATION_OPENED, so handleNotificationOpened sees the same extras and action.
	 */
	private void showNotification(Context context, Bundle bundle) {
		Notification notification = new Notification();
		notification.icon = R.drawable.iu_logo;
		notification.tickerText = "IU校园-推送";
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = Notification.STREAM_DEFAULT;

		Intent intent = new Intent(context, IUReceiver.class);
		intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
		intent.putExtras(bundle);

		// FLAG_ONE_SHOT lets the pending broadcast be sent only once. A request code of its own
		// keeps each notification's extras apart.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new Random().nextInt(),
				intent, PendingIntent.FLAG_ONE_SHOT);

		// Title and text come from the custom message's title and message extras, not the
		// notification extras read in handleNotification.
		notification.setLatestEventInfo(context,
				bundle.getString(JPushInterface.EXTRA_TITLE),
				bundle.getString(JPushInterface.EXTRA_MESSAGE), pendingIntent);
		Random random = new Random();
		// nextInt(12138) gives 0 to 12137, so ids run from 1 to 12138; random ids let several
		// notifications stay visible at once, though two draws can coincide and the later one
		// replaces the earlier.
		int notificationId = random.nextInt(12138) + 1;
		notificationManager.notify(notificationId, notification);
	}

	private void launchMainActivity(Context context) {
		Intent intent = new Intent(context, IUMainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed because the context here is a receiver, not an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
