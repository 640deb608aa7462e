// A small working replacement of the pull-to-refresh list the app builds on (an outside library
// that no registry serves), written from the app's callers. A header row shows the pull/refresh
// state; a footer row ("查看更多") loads the next page when tapped or when the list is scrolled
// to its end.
package com.external.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Both callbacks get back the id given to setXListViewListener. */
	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_MORE = "查看更多";
	private static final String TEXT_LOADING = "正在加载...";

	private IXListViewListener listener;
	private int listenerId;
	private OnScrollListener userScrollListener;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing;
	private boolean loadingMore;

	private TextView headerText;
	private TextView footerText;
	/** Height the header must be pulled to before a release refreshes. */
	private int triggerHeight;

	private float lastY = -1;
	private boolean pulling;
	private int pullHeight;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		// Each row is a box around one TextView; hiding the TextView collapses the row to nothing.
		LinearLayout headerBox = new LinearLayout(context);
		headerText = makeRowText(context, TEXT_PULL);
		headerText.setVisibility(GONE);
		headerBox.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerBox, null, false);

		LinearLayout footerBox = new LinearLayout(context);
		footerText = makeRowText(context, TEXT_MORE);
		footerText.setVisibility(GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerBox.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, triggerHeight));
		addFooterView(footerBox, null, false);

		super.setOnScrollListener(this);
	}

	private static TextView makeRowText(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	public void setXListViewListener(IXListViewListener l, int id) {
		listener = l;
		listenerId = id;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			pulling = false;
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		loadingMore = false;
		footerText.setText(TEXT_MORE);
		footerText.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Shows the refreshing state (when pull refresh is on) and asks the listener for page one. */
	public void startRefresh() {
		refreshing = true;
		if (pullRefreshEnabled) {
			headerText.setText(TEXT_REFRESHING);
			setHeaderHeight(triggerHeight);
		}
		if (listener != null) {
			listener.onRefresh(listenerId);
		}
	}

	public void stopRefresh() {
		refreshing = false;
		pulling = false;
		headerText.setText(TEXT_PULL);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerText.setText(TEXT_MORE);
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		footerText.setText(TEXT_LOADING);
		if (listener != null) {
			listener.onLoadMore(listenerId);
		}
	}

	private void setHeaderHeight(int height) {
		headerText.getLayoutParams().height = Math.max(height, 0);
		headerText.setVisibility(height > 0 ? VISIBLE : GONE);
		headerText.requestLayout();
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && !refreshing && (pulling || (dy > 0 && atTop()))) {
				pulling = true;
				// Half the finger travel, so the header lags behind the finger.
				pullHeight = Math.max(0, pullHeight + (int) (dy / 2));
				headerText.setText(pullHeight >= triggerHeight ? TEXT_RELEASE : TEXT_PULL);
				setHeaderHeight(pullHeight);
				if (pullHeight > 0) {
					return true;
				}
				pulling = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pulling) {
				pulling = false;
				int pulled = pullHeight;
				pullHeight = 0;
				if (pulled >= triggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				// The gesture was a pull, not a tap on a row.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll that comes to rest with the footer row in sight loads the next page.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
