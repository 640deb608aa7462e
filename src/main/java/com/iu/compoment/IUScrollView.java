package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * ScrollView whose single child holds a header (child 0) and a scrolling list below it (child 1).
 * Once its height is known it reports it through OnHeightChangeListener, so the owner can give
 * the list exactly the viewport's height. While the header is scrolled out of sight, vertical
 * moves go to the list; a downward move comes back to this view only when OnTopCheckListener says
 * the list is at its top.
 */
public class IUScrollView extends ScrollView {

	public interface OnHeightChangeListener {
		void onHeightChanged(int height);
	}

	public interface OnTopCheckListener {
		boolean isAtTop();
	}

	interface OnSizeKnownListener {
		void onSizeKnown(int height);
	}

	ViewGroup contentGroup;
	View headerView;
	View footerView;
	ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	OnSizeKnownListener sizeListener;

	private OnHeightChangeListener heightListener;
	private OnTopCheckListener topCheckListener;
	private float lastY;

	public IUScrollView(Context context) {
		super(context);
		init();
	}

	public IUScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IUScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		sizeListener = new OnSizeKnownListener() {
			@Override
			public void onSizeKnown(int height) {
				if (heightListener != null) {
					heightListener.onHeightChanged(height);
				}
			}
		};
		layoutListener = new IUScrollViewLayoutListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public void setOnGetHeightListener(OnHeightChangeListener listener) {
		heightListener = listener;
	}

	public void setOnFirstChildOnTopListener(OnTopCheckListener listener) {
		topCheckListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			if (headerView != null && getScrollY() >= headerView.getHeight()) {
				// The header is out of sight and the list fills the viewport: moving up scrolls
				// the list, and moving down scrolls it too until it reaches its top.
				if (dy < 0) {
					return false;
				}
				if (dy > 0 && topCheckListener != null && !topCheckListener.isAtTop()) {
					return false;
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
