/*
 * Shows a paged banner strip that moves to the next page on its own. It starts hidden with three
 * built-in splash pages, then builds image banners from a config read from JsonCache and from
 * successful homePageBannerPath replies to onResponse. Each reply's config is saved back to the
 * cache. Each remote banner routes its click by its "type" field. The adapter switches to the
 * remote images only after every image reports loaded. A background thread advances the selection
 * every five seconds, and isChecked reports whether a touch is in progress.
 */
package com.iu.compoment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ZalteZa.view.WebImageView;
import com.iu.activity.IUClassActivity;
import com.iu.activity.IUClubListActivity;
import com.iu.activity.IUMessageActivity;
import com.iu.activity.IUNoClassActivity;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.dialog.FeedbackDialog;
import com.iu.dialog.JoinVerifyDialog;
import com.iu.model.Account;
import com.iu.model.JsonCache;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;
import com.iu.util.ImageUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class BannerView extends LinearLayout implements com.ZalteZa.d.ResponseListener, Checkable {
	private RelativeLayout container;
	ViewFlow viewFlow;
	private CircleFlowIndicator indicator;
	/**
	 * Set on ACTION_DOWN and cleared by any action other than ACTION_MOVE. It is read only through
	 * isChecked.
	 */
	private boolean touching = false;
	/**
	 * At most one scrolling thread is referenced here. Null means none is running, which is what
	 * startAutoScroll tests.
	 */
	private AutoScrollThread autoScrollThread;
	/**
	 * AutoScrollThread casts this to Activity to post work to the UI thread, so the view must be
	 * built with an Activity context.
	 */
	Context context;
	/**
	 * Current account, read on banner clicks for classId and checkout to choose the class screen,
	 * the no-class screen or the join dialog.
	 */
	Account bannerStore;
	private MessageApi bannerRequest;
	private LinearLayout.LayoutParams layoutParams;

	/**
	 * Counts image-load callbacks for the current render. renderBanners resets it to zero, and it
	 * is compared against expectedCount.
	 */
	private int loadedCount;
	private int expectedCount;

	public BannerView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		init();
	}

	public BannerView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Starts hidden. The splash pages become the adapter, but only the image-load callback makes
	 * the view visible. Replies to bannerRequest arrive in onResponse().
	 */
	private void init() {
		setVisibility(GONE);
		inflate(context, R.layout.iu_layout_banner_bar, this);

		container = (RelativeLayout) findViewById(R.id.contain_layout_banner_bar);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow_layout_banner_bar);
		indicator = (CircleFlowIndicator) findViewById(R.id.indicator_layout_banner_bar);
		viewFlow.setFlowIndicator(indicator);

		bannerStore = Account.getCurrent(context);

		bannerRequest = new MessageApi(context);
		bannerRequest.addResponseListener(this);
		bannerRequest.requestInbox();

		loadBanners();
	}

	/**
	 * Falls back to the splash pages. It stops scrolling before swapping the adapter and restarts
	 * it afterwards, so a fresh thread runs against the new page count.
	 */
	private void reloadBanners() {
		stopAutoScroll();
		// Uses 720 by 250 as the design size. On a 1080-pixel-wide screen the container becomes
		// 375 pixels tall.
		resizeBanner(720, 250);
		viewFlow.setAdapter(new SplashPagerAdapter());
		startAutoScroll();
	}
	
	private void loadBanners() {
		reloadBanners();

		// Renders whatever config the last successful banner reply cached under
		// lastVersionCheckKey. When nothing is cached this is null, and renderBanners falls back
		// to the splash pages.
		JSONObject currentConfig = JsonCache.getJsonObject(ApiPaths.lastVersionCheckKey);
		renderBanners(currentConfig);
		if (currentConfig == null) {
		} else {
			renderBanners(currentConfig); 
		}
	}

	/**
	 * Scales the container height by the screen-to-design width ratio so the banner keeps its
	 * aspect ratio at full width. For a 1080 screen and a 720 by 250 design, the ratio is 1.5 and
	 * the height is 375.
	 */
	private void resizeBanner(int width, int height) {
		int deviceWidth = DisplayUtil.getScreenWidth(context);
		double ratio = deviceWidth * 1.0 / width;
		layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, (int) (ratio * height));
		container.setLayoutParams(layoutParams);
	}

	/**
	 * Builds one WebImageView per entry in data.banners but does not attach them yet. Attaching
	 * waits for onBannerLoaded. A JSONException while reading an entry only stops the loop. Any
	 * other exception, such as a null config or a missing banners array, reaches the outer catch,
	 * which restores the splash pages. With an empty array no image loads, so the current adapter
	 * is left in place.
	 */
	private void renderBanners(JSONObject data) {
		loadedCount = 0;

		stopAutoScroll();

		final ArrayList<View> views = new ArrayList<View>();
		try {
			JSONArray banners = data.optJSONArray("banners");
			// Read once and shared by every image's load callback. It gives the design width and
			// height used to size the container.
			final JSONObject size = data.optJSONObject("size");
			try {
				loadedCount = 0;
				// Must be set before any image starts loading, because each load callback compares
				// loadedCount against it.
				expectedCount = banners.length();

				for (int i = 0; i < banners.length(); i++) {
					final JSONObject banner = banners.getJSONObject(i);
					WebImageView banner2 = new WebImageView(context);
					banner2.setScaleType(ImageView.ScaleType.FIT_XY);
					banner2.loadImage(context, banner.optString("url"));
					// Every image reports through the same views list. That list is complete by
					// the time all images finish, and it becomes the new adapter.
					banner2.setOnImageLoadedListener(new WebImageView.OnImageLoadedListener() {
						@Override
						public void onImageLoaded() {
							onBannerLoaded(views, size);
						}
					});

					banner2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Unknown or missing types fall through every branch, so the click
							// does nothing.
							String type = banner.optString("type");
							if ("class".equals(type)) {
								// With no class, checkout decides the route: zero opens
								// IUNoClassActivity, and any other value shows JoinVerifyDialog.
								if (bannerStore.classId > 0) {
									context.startActivity(new Intent(context, IUClassActivity.class));
								} else {
									if (bannerStore.checkout == 0) {
										context.startActivity(new Intent(context, IUNoClassActivity.class));
									} else {
										new JoinVerifyDialog(context).show();
									}
								}
							} else if ("club".equals(type)) {
								context.startActivity(new Intent(context, IUClubListActivity.class));
							} else if ("browser".equals(type)) {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								// For "browser" banners, the link comes from another_url rather
								// than the image url.
								Uri content_url = Uri.parse(banner.optString("another_url"));
								intent.setData(content_url);
								context.startActivity(intent);
							} else if ("message".equals(type)) {
								Intent intent = new Intent(context, IUMessageActivity.class);
								// optInt gives 0 when message_id is absent.
								intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, banner.optInt("message_id"));
								context.startActivity(intent);
							} else if ("feedback".equals(type)) {
								new FeedbackDialog(context).show();
							}
						}
					});

					views.add(banner2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			reloadBanners();
		}
	}

	// Shows the banners only after every image has finished loading
	private synchronized void onBannerLoaded(ArrayList<View> views, JSONObject size) {
		loadedCount++;
		if (expectedCount == loadedCount) {
			resizeBanner(size.optInt("width"), size.optInt("height"));
			viewFlow.setAdapter(new BannerViewAdapter(views));
			startAutoScroll();
			setVisibility(VISIBLE);
		}
	}

	/**
	 * Does nothing while a thread is referenced, so repeated calls never start a second scroller.
	 */
	public void startAutoScroll() {
		if (null == autoScrollThread) {
			autoScrollThread = new AutoScrollThread();
			autoScrollThread.start();
		}
	}

	/**
	 * Only flags the thread and drops the reference. The old thread may finish its current sleep
	 * before it exits, and its posted step is skipped because it checks running again.
	 */
	public void stopAutoScroll() {
		if (null != autoScrollThread) {
			autoScrollThread.stopScrolling();
			autoScrollThread = null;
		}
	}

	@Override
	public void onResponse(String url, JSONObject data, com.androidquery.callback.AjaxStatus response) throws JSONException {

		try {
			// Only successful replies for homePageBannerPath are handled. The config is cached before
			// rendering, so the next init can render it from the cache.
			if (Status.fromJson(data.optJSONObject("status")).succeed == 1) {
				if (url.endsWith(ApiPaths.homePageBannerPath)) {
					JSONObject config = data.optJSONObject("data");
					JsonCache.saveJsonObject(ApiPaths.lastVersionCheckKey, config);
					renderBanners(config);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Loops until stopScrolling. Every intervalMs it reads the page count and posts a one-step
	 * advance to the UI thread. An empty flow skips that round.
	 */
	class AutoScrollThread extends Thread {
		private int intervalMs = 1000 * 5;
		private int pageIndex;
		/**
		 * Written by stopScrolling and read both by this loop and by the posted runnable.
		 */
		boolean running = true;

		@Override
		public void run() {
			pageIndex = 1;
			while (running) {
				try {
					sleep(intervalMs);
					Activity activity = (Activity) (context);
					// The value from a() is advanced by one and wrapped by the page count.
					int currentView = viewFlow.a();
					int totalViews = viewFlow.getViewsCount();
					if (totalViews == 0) {
						continue;
					}
					// Wraps around to the first page. With three pages and a value of 2, nextView
					// is 0.
					final int nextView = (currentView + 1) % totalViews;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// Checked again on the UI thread, so a step posted just before
							// stopScrolling does not move the flow.
							if (running) {
								viewFlow.setSelection(nextView);
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public void stopScrolling() {
			running = false;
		}
	}
	/**
	 * Serves the prebuilt banner images in list order. getView ignores convertView and returns the
	 * stored view for each position, and getItem and getItemId carry no data.
	 */
	protected class BannerViewAdapter extends BaseAdapter {

		private ArrayList<View> views;

		public BannerViewAdapter(ArrayList<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return views.get(position);
		}

	}
	/**
	 * Always reports three pages. Each getView call builds a new ImageView from a raw drawable
	 * instead of reusing convertView.
	 */
	protected class SplashPagerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View banner;
			switch (position) {
				case 0:
					ImageView image11 = new ImageView(context);
					image11.setImageBitmap(ImageUtil.loadRawBitmap(context, R.drawable.iu_splash_1));
					image11.setScaleType(ImageView.ScaleType.CENTER_CROP);
					image11.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Unlike the remote "class" banner, this page never shows the join
							// dialog. Without a class it always opens IUNoClassActivity.
							if (bannerStore.classId > 0) {
								context.startActivity(new Intent(context, IUClassActivity.class));
							} else {
								context.startActivity(new Intent(context, IUNoClassActivity.class));
							}
						}
					});

					banner = image11;
					break;
				case 1:
					ImageView image2 = new ImageView(context);
					image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
					image2.setImageBitmap(ImageUtil.loadRawBitmap(context, R.drawable.iu_splash_2));
					image2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							context.startActivity(new Intent(context, IUClubListActivity.class));
						}
					});

					banner = image2;
					break;
				case 2:
					ImageView image3 = new ImageView(context);
					image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
					image3.setImageBitmap(ImageUtil.loadRawBitmap(context, R.drawable.iu_splash_3));
					image3.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							new FeedbackDialog(context).show();
						}
					});

					banner = image3;
					break;
				default:
					// Positions outside 0 to 2 get a blank view.
					banner = new View(context);
					break;
			}
			return banner;
		}
	}
	@Override
	public boolean isChecked() {
		return touching;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
		} else if (action != MotionEvent.ACTION_MOVE) {
			touching = false;
		}
		return super.dispatchTouchEvent(ev);
	}
}
