package com.iu.compoment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * ViewPager whose swiping can be switched off, that leaves alone the gestures made on views
 * registered with addIgnoredView (such as a banner that scrolls sideways itself), and that can
 * keep a sideways drag from being taken over by a scrolling parent.
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * Colour of the outline drawn by CircleLoadingView.
	 */
	public static int outlineColor = Color.WHITE;

	private boolean pagingEnabled = true;
	private boolean onlyHorizontalMoves = false;
	private final ArrayList<View> ignoredViews = new ArrayList<View>();
	private float downX;
	private float downY;
	private boolean ignoringGesture;

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * false stops the pages from following the finger; setCurrentItem still works.
	 */
	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	/**
	 * When true, a drag that is more sideways than vertical keeps the parents from intercepting it.
	 */
	public void setOnlyHorizontalMoveEventEnalbled(boolean enabled) {
		onlyHorizontalMoves = enabled;
	}

	/**
	 * Told the page object (e.g. the fragment) shown at a position; nothing here reads it.
	 */
	public void setObjectForPosition(Object object, int position) {
	}

	/**
	 * Gestures on this view are not taken for paging. A Checkable view says itself whether it is
	 * being touched (see BannerView.isChecked); any other view is hit-tested at the down event.
	 */
	public void addIgnoredView(View view) {
		if (view != null && !ignoredViews.contains(view)) {
			ignoredViews.add(view);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pagingEnabled) {
			return false;
		}
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			ignoringGesture = isOnIgnoredView(ev);
		}
		if (ignoringGesture || isTouchingCheckable()) {
			return false;
		}
		if (onlyHorizontalMoves && action == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY) && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pagingEnabled) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isTouchingCheckable() {
		for (View view : ignoredViews) {
			if (view instanceof Checkable && ((Checkable) view).isChecked()) {
				return true;
			}
		}
		return false;
	}

	private boolean isOnIgnoredView(MotionEvent ev) {
		int[] location = new int[2];
		for (View view : ignoredViews) {
			if (view instanceof Checkable || !view.isShown()) {
				continue;
			}
			view.getLocationOnScreen(location);
			float x = ev.getRawX();
			float y = ev.getRawY();
			if (x >= location[0] && x < location[0] + view.getWidth()
					&& y >= location[1] && y < location[1] + view.getHeight()) {
				return true;
			}
		}
		return false;
	}
}
