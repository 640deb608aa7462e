package com.iu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.iu.backend.Backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric as a person would: starts the backend replacement, launches the
 * manifest's launcher activity, follows every activity the app starts, and acts on the screen in
 * front (type, click, long-click, back).
 */
public class AppDriver {
	public final Backend backend;
	public final Application app;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private int toastsSeen;

	public AppDriver() {
		backend = Backend.start();
		System.setProperty("iu.server", backend.url());
		app = RuntimeEnvironment.getApplication();
		// Frames come only as the clock moves, so an endless animation can't hold the looper.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		// The phone has an SD card: the photo picker writes its capture and crop files there.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
	}

	/** Starts the MAIN/LAUNCHER activity the manifest names. */
	public AppDriver launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(app, found.get(0).activityInfo.name);
		start(main);
		return settle(3000);
	}

	/** Opens a screen directly, as if another screen had started it. */
	public AppDriver open(Intent intent) {
		start(intent);
		return settle();
	}

	public AppDriver open(Class<? extends Activity> cls) {
		return open(new Intent(app, cls));
	}

	/** Sends a request to the backend as another client would; returns its reply. */
	public JSONObject post(String path, JSONObject json) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(("json=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Registers a student of university 1, academy 1 on the backend; returns the reply's data. */
	public JSONObject register(String phone, String password, String nickname) {
		try {
			JSONObject json = new JSONObject().put("uid", phone).put("upd", password).put("univs_id", 1).put("academy_id", 1)
					.put("grade", 2014).put("nickname", nickname).put("realname", nickname).put("sex", 1);
			return post("/Home/IUNewStudentUser/register", json).getJSONObject("data");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Logs in through the login screen; the app then shows IUMainActivity, where the education
	 * check that it offers an unverified account is declined.
	 */
	public AppDriver loginAs(String phone, String password) {
		open(com.iu.activity.IULoginActivity.class);
		type("et_splash_uid", phone);
		type("et_splash_upd", password);
		click("btn_splash_login").settle(1000);
		return describe().contains("系统检测到您的账号还未进行教务验证") ? click("btn_dg_base_cancel") : this;
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			stack.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T current(Class<T> cls) {
		return (T) current();
	}

	/**
	 * Runs the main looper, starts the activities the app asked for and closes the finished ones,
	 * until for quietMillis no activity came or went, no request was under way and the backend
	 * answered nothing (at most 30 s).
	 */
	public AppDriver settle(long quietMillis) {
		long start = System.currentTimeMillis();
		long quietSince = start;
		int served = backend.served();
		while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() - start < 30000) {
			for (View root : roots()) {
				if (!root.isInTouchMode() && root.getViewRootImpl() != null) {
					root.getViewRootImpl().touchModeChanged(true); // a touchscreen's windows: a list keeps no selection and stays where it was scrolled
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			boolean busy = backend.served() != served | ajaxRunning() | (current() != null && loadPages(current().getWindow().getDecorView()));
			served = backend.served();
			// The latest start comes first: start the waiting ones oldest first, as Android stacks them.
			List<Intent> waiting = new ArrayList<>();
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
				waiting.add(0, next);
			}
			for (Intent next : waiting) {
				ResolveInfo handler = next.getComponent() == null ? app.getPackageManager().resolveActivity(next, 0) : null;
				if (handler != null) {
					next.setClassName(app, handler.activityInfo.name);
				}
				if (next.getComponent() != null) {
					start(next);
					busy = true;
				}
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					ActivityController<? extends Activity> done = stack.remove(i);
					done.pause().stop().destroy();
					if (i == stack.size() && !stack.isEmpty()) {
						stack.get(i - 1).restart().resume();
					}
					busy = true;
				}
			}
			if (busy) {
				quietSince = System.currentTimeMillis();
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		return this;
	}

	/** Whether the app's requests are still under way on Android Query's fetch threads. */
	private static boolean ajaxRunning() {
		Object fetch = org.robolectric.util.ReflectionHelpers.getStaticField(com.androidquery.callback.AbstractAjaxCallback.class, "fetchExe");
		return fetch instanceof java.util.concurrent.ThreadPoolExecutor
				&& ((java.util.concurrent.ThreadPoolExecutor) fetch).getActiveCount() + ((java.util.concurrent.ThreadPoolExecutor) fetch).getQueue().size() > 0;
	}

	public AppDriver settle() {
		return settle(400);
	}

	private final java.util.Set<Object> pagesLoaded = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

	/** Robolectric's WebView renders nothing: gives each page handed to one the client's start and finish callbacks. */
	private boolean loadPages(View view) {
		boolean loaded = false;
		if (view instanceof android.webkit.WebView) {
			org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) view);
			if (web.getWebViewClient() != null && web.getLastLoadDataWithBaseURL() != null && pagesLoaded.add(web.getLastLoadDataWithBaseURL())) {
				web.getWebViewClient().onPageStarted((android.webkit.WebView) view, "about:blank", null);
				web.getWebViewClient().onPageFinished((android.webkit.WebView) view, "about:blank");
				loaded = true;
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				loaded |= loadPages(((ViewGroup) view).getChildAt(i));
			}
		}
		return loaded;
	}

	/** The root views of the windows in front, the topmost first. */
	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			roots.add(popup.getContentView());
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (inFront(dialogs.get(i))) {
				roots.add(dialogs.get(i).getWindow().getDecorView());
			}
		}
		if (current() != null) {
			roots.add(current().getWindow().getDecorView());
		}
		return roots;
	}

	/** A showing dialog is seen while its activity (or the one that hosts it as a tab) is in front. */
	private boolean inFront(Dialog dialog) {
		Activity owner = dialog.getOwnerActivity();
		for (Activity a = owner; a != null; a = a.getParent()) {
			if (a == current()) {
				return dialog.isShowing();
			}
		}
		return owner == null && dialog.isShowing();
	}

	/** The first shown view whose id name or text is the given key, searched from the top window. */
	public View find(String key) {
		for (View root : roots()) {
			View found = find(root, key);
			if (found != null) {
				return found;
			}
		}
		throw new IllegalArgumentException("no view \"" + key + "\" on " + describe());
	}

	private View find(View view, String key) {
		if (!view.isShown()) {
			return null;
		}
		if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public AppDriver type(String key, String text) {
		((TextView) find(key)).setText(text);
		return settle();
	}

	/** Clicks the view, or the nearest clickable ancestor, or the list row that holds it. */
	public AppDriver click(String key) {
		View view = find(key);
		if (view instanceof org.taptwo.android.widget.ViewFlow && ((AdapterView<?>) view).getSelectedView() != null) {
			view = ((AdapterView<?>) view).getSelectedView(); // a page flow: the page on screen
		}
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				return settle();
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
					android.view.MotionEvent touch = android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0);
					v.dispatchTouchEvent(touch); // the finger reaches the row (and its touch listener) first
					touch.recycle();
				}
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return settle();
			}
		}
		View inside = clickableInside(view);
		(inside != null ? inside : view).performClick();
		return settle();
	}

	/** A box that takes no click passes it to the first view inside that does (a picture in a row of pictures). */
	private static View clickableInside(View view) {
		if (view.hasOnClickListeners() && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = clickableInside(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Long-clicks the view, or the list row that holds it. */
	public AppDriver longClick(String key) {
		View view = find(key);
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.isLongClickable() && v.performLongClick()) {
				return settle();
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
				if (listener != null) {
					listener.onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
				}
				return settle();
			}
		}
		return settle();
	}

	/** Scrolls the list with that id name to its last row, as a swipe up would. */
	public AppDriver scrollToEnd(String key) {
		android.widget.AbsListView list = (android.widget.AbsListView) find(key);
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
		}
		return settle();
	}

	/** Answers the camera or crop screen the app started for a result: a picture in its EXTRA_OUTPUT file, RESULT_OK. */
	public AppDriver answerWithPicture() {
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(current()).getNextStartedActivityForResult();
		android.net.Uri out = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		try (java.io.FileOutputStream file = new java.io.FileOutputStream(out.getPath())) {
			android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, file);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		shadowOf(current()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
		return settle();
	}

	/** Pulls the list down by the finger until it refreshes, and lets go. */
	public AppDriver pull(String key) {
		View list = find(key);
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0, action = android.view.MotionEvent.ACTION_DOWN; i <= 12; i++, action = i < 12 ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP) {
			android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 16, action, 100, 50 + i * 40, 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
		return settle();
	}

	/** A push as the push service delivers it; extras is its JSON, whose "action" says what it is. */
	public AppDriver push(String extras) {
		String action = extras;
		try {
			action = new JSONObject(extras).optString("action");
		} catch (JSONException notJson) {
			// The receiver gets it as it is.
		}
		app.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.setPackage(app.getPackageName()).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_TITLE, "IU校园")
				.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE, action)
				.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extras));
		return settle();
	}

	/** Opens the newest notification, as a tap on it would. */
	public AppDriver openNotification() {
		List<android.app.Notification> all = shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
		android.app.Notification newest = all.get(0);
		for (android.app.Notification n : all) {
			newest = n.when > newest.when ? n : newest;
		}
		try {
			newest.contentIntent.send();
		} catch (android.app.PendingIntent.CanceledException e) {
			throw new IllegalStateException(e);
		}
		return settle();
	}

	/** Turns the phone: the screen in front is destroyed and built again from its saved state. */
	public AppDriver rotate() {
		ActivityController<? extends Activity> old = stack.remove(stack.size() - 1);
		android.os.Bundle state = new android.os.Bundle();
		old.pause().saveInstanceState(state).stop().destroy();
		stack.add(Robolectric.buildActivity(old.get().getClass(), old.get().getIntent()).setup(state));
		return settle();
	}

	public AppDriver back() {
		List<View> roots = roots();
		View top = roots.isEmpty() ? null : roots.get(0);
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		} else if (!dialogs.isEmpty() && top != null && top != current().getWindow().getDecorView()) {
			for (int i = dialogs.size() - 1; i >= 0; i--) {
				if (inFront(dialogs.get(i))) {
					dialogs.get(i).onBackPressed();
					break;
				}
			}
		} else if (current() != null) {
			current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		return settle();
	}

	/** The captcha code of the education check dialog on screen, as the backend issued it; null without one. */
	public String captcha() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof com.iu.dialog.EducationCheckDialog && dialog.isShowing()) {
				return backend.checkcode(org.robolectric.util.ReflectionHelpers.getField(dialog, "cookie"));
			}
		}
		return null;
	}

	/** What the app last handed to the share service: the title, text and link of its WeChat content. */
	public String[] shared() {
		Object service = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share", com.umeng.socialize.bean.RequestType.SOCIAL);
		java.util.Map<?, com.umeng.socialize.media.ShareContent> contents = org.robolectric.util.ReflectionHelpers.getField(service, "platformContents");
		com.umeng.socialize.media.ShareContent content = contents.get(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
		return new String[] {content.getTitle(), content.getText(), content.getTargetUrl()};
	}

	/** The text of the latest toast when one was shown since the last call, else null. */
	public String newToast() {
		List<Toast> toasts = shadowOf(app).getShownToasts();
		String text = toasts.size() > toastsSeen ? ShadowToast.getTextOfLatestToast() : null;
		toastsSeen = toasts.size();
		return text;
	}

	/** The screen in front: activity name, then each shown view with id name, class and text. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		out.append("== ").append(current() == null ? "(no activity)" : current().getClass().getSimpleName()).append(" ==\n");
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0; i--) {
			if (i < roots.size() - 1) {
				out.append("-- over it: ").append(i == 0 && shadowOf(app).getLatestPopupWindow() != null
						&& shadowOf(app).getLatestPopupWindow().isShowing() ? "popup" : "dialog").append(" --\n");
			}
			describe(roots.get(i), out, "  ");
		}
		return out.toString();
	}

	private void describe(View view, StringBuilder out, String indent) {
		if (!view.isShown()) {
			return;
		}
		String id = idName(view);
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL() != null) {
			text = android.text.Html.fromHtml(shadowOf((android.webkit.WebView) view).getLastLoadDataWithBaseURL().data).toString().trim();
		}
		if (id != null || text.length() > 0) {
			out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (text.length() > 0) {
				out.append(" \"").append(text.replace('\n', ' ')).append('"');
			}
			out.append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), out, indent + " ");
			}
		}
	}

	private static String idName(View view) {
		if (view.getId() == View.NO_ID) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	public void stop() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		stack.clear();
		backend.stop();
		// The next run starts as a new process would: views that never unregister leave no subscribers.
		org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
	}
}
