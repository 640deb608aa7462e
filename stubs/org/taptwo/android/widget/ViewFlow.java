// A small working replacement of the page-flow widget the app builds on (an outside library that
// no registry serves), written from the app's callers: an AdapterView that shows one adapter
// page at a time across its full width; a horizontal swipe or setSelection moves to another page.
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Lays every adapter page out side by side, each as wide as the view, and shows one by scrolling
 * to currentIndex times the width. A drag scrolls directly, kept between the first and last page.
 * On release the Scroller slides to the neighbouring page on a fast fling, or else to the page
 * covering most of the view, and computeScroll steps that animation. Each change of page, and each
 * adapter change through rebuild, is reported to the indicator and, when a page view exists, to
 * the switch listener.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** Told the page now on screen and its adapter index. */
	public interface d {
		void a(View v, int position);
	}

	private Adapter adapter;
	private int currentIndex;
	private FlowIndicator indicator;
	private d switchListener;
	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX;
	private float lastX;
	private boolean dragging;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		currentIndex = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		rebuild();
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
	}

	public void setOnViewSwitchListener(d listener) {
		switchListener = listener;
	}

	/** Number of pages the adapter holds. */
	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Adapter index of the page on screen. */
	public int a() {
		return currentIndex;
	}

	@Override
	public View getSelectedView() {
		return currentIndex < getChildCount() ? getChildAt(currentIndex) : null;
	}

	/** Shows the page at once, without sliding. */
	@Override
	public void setSelection(int position) {
		int count = getViewsCount();
		if (count == 0) {
			return;
		}
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		currentIndex = Math.max(0, Math.min(position, count - 1));
		scrollTo(currentIndex * getWidth(), 0);
		pageSwitched();
	}

	/** Makes one child per adapter item, in order, and keeps the current page in range. */
	private void rebuild() {
		removeAllViewsInLayout();
		int count = getViewsCount();
		// This stub builds and keeps a child for every adapter item and never passes a view to
		// reuse, unlike the library's ViewFlow, which holds only a small buffer of pages around
		// the current one and recycles the rest.
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, i, params, true);
		}
		currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
		scroller.forceFinished(true);
		scrollTo(currentIndex * getWidth(), 0);
		requestLayout();
		invalidate();
		pageSwitched();
	}

	private void pageSwitched() {
		View current = getSelectedView();
		if (indicator != null) {
			indicator.onSwitched(current, currentIndex);
		}
		if (switchListener != null && current != null) {
			switchListener.a(current, currentIndex);
		}
	}

	private void slideTo(int index) {
		int count = getViewsCount();
		if (count == 0) {
			return;
		}
		int target = Math.max(0, Math.min(index, count - 1));
		int dx = target * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 500));
		invalidate();
		if (target != currentIndex) {
			currentIndex = target;
			pageSwitched();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
					: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
		// Children follow this view's own height.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scroller.forceFinished(true);
		scrollTo(currentIndex * w, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				// Stops ancestors (a list, a pager) from taking the sideways swipe.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getViewsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (lastX - ev.getX());
			lastX = ev.getX();
			int max = (getViewsCount() - 1) * getWidth();
			scrollTo(Math.max(0, Math.min(getScrollX() + dx, max)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			int width = Math.max(getWidth(), 1);
			if (velocity > minFlingVelocity * 4 && getScrollX() < currentIndex * width) {
				slideTo(currentIndex - 1);
			} else if (velocity < -minFlingVelocity * 4 && getScrollX() > currentIndex * width) {
				slideTo(currentIndex + 1);
			} else {
				// Otherwise the page that covers most of the view wins.
				slideTo((getScrollX() + width / 2) / width);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
