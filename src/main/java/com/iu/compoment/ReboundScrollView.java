/*
 * ScrollView that lets its single child be dragged past the top or bottom edge at half the finger
 * distance and springs it back on release. Edge state is sampled on touch down, or later once the
 * drag reaches an edge, and onLayout records the child's resting bounds for the restore. An
 * optional OverScrollListener is offered downward pulls first; if it takes one, the child is not
 * moved, and on release it is fed a shrinking offset by ReboundAnimation.
 */
package com.iu.compoment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 弹性滚动拖动滚动视图,继承自ScrollView,增加了弹簧效果
 * <p>
 * 
 */
public class ReboundScrollView extends ScrollView {
	private static final String TAG = "ElasticScrollView";

	private static final int ANIMATION_DURATION = 300;
	private static final float DAMPING_FACTOR = 0.5f;

	/**
	 * Child's resting bounds from the latest layout; pulls are offset from them and release
	 * restores them.
	 */
	private Rect contentRect = new Rect();

	private View content;
	private OverScrollListener overScrollListener;
	private float downY;
	/**
	 * Edge flags from the gesture's baseline point; while both are false, a move only re-samples
	 * them.
	 */
	private boolean atTopOnDown = false;
	private boolean atBottomOnDown = false;

	private boolean isPulling = false;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// Only the first child is tracked; with no child, touches pass straight to ScrollView.
		if (this.getChildCount() > 0) {
			content = this.getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (content != null) {
			contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result;
		if (content == null) {
			result = super.dispatchTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					atTopOnDown = isAtTop();
					atBottomOnDown = isAtBottom();
					downY = ev.getY();
					break;

				case MotionEvent.ACTION_UP:

					if (overScrollListener != null) {
						// Drag distance is halved: a 100 px downward drag gives 50. With a
						// listener, that downward release plays ReboundAnimation and, unless the
						// child was moved, returns early, skipping the restore and flag reset below.
						int deltaY = (int) ((ev.getY() - downY));
						int actualDelta = (int) (deltaY * DAMPING_FACTOR);
						if (actualDelta > 0) {
							startAnimation(new ReboundAnimation(actualDelta));
							if (!isPulling) {
								return super.dispatchTouchEvent(ev);
							}
						}
					}

					if (isPulling) {
						// Animates from the pulled top back to the resting top, while the layout
						// call below snaps the real bounds back at once.
						TranslateAnimation anim = new TranslateAnimation(0, 0, content.getTop(), contentRect.top);
						anim.setDuration(ANIMATION_DURATION);
						content.startAnimation(anim);

						content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
						atTopOnDown = false;
						atBottomOnDown = false;
						isPulling = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (atTopOnDown || atBottomOnDown) {
						int deltaY = (int) (ev.getY() - downY);
						// At top and the finger is swiping down, or at
						// bottom and the finger is swiping up
						boolean needMove = (atTopOnDown && deltaY > 0) || (atBottomOnDown && deltaY < 0) || (atBottomOnDown && atTopOnDown);
						if (needMove) {
							// e.g. a 60 px drag down from the top moves the child 30 px; only
							// downward pulls go to the listener, and if it takes one the child
							// stays put for that move.
							int actualDelta = (int) (deltaY * DAMPING_FACTOR);
							if (overScrollListener != null && actualDelta > 0) {
								boolean handled = overScrollListener.onOverScroll(actualDelta);
								if (handled) {
									return super.dispatchTouchEvent(ev);
								}
							}
							content.layout(contentRect.left, contentRect.top + actualDelta, contentRect.right, contentRect.bottom + actualDelta);
							isPulling = true;
						}

					} else {
						// Not at an edge yet: the start point is rebased so the pull is measured
						// from where the edge is reached, not from the original touch.
						downY = ev.getY();
						atTopOnDown = isAtTop();
						atBottomOnDown = isAtBottom();
					}
					break;
			}
			result = super.dispatchTouchEvent(ev);
		}
		return result;
	}

	private boolean isAtTop() {
		// Also true when the content is shorter than the visible height plus scroll, so short
		// content counts as at both edges and can be pulled either way.
		return getScrollY() == 0 || content.getHeight() < getHeight() + getScrollY();
	}

	private boolean isAtBottom() {
		return content.getHeight() <= getHeight() + getScrollY();
	}

	public void setOnOverScrollListener(OverScrollListener overScrollListener) {
		this.overScrollListener = overScrollListener;
	}

	/**
	 * 反弹动画
	 * <p>
	 * 
	 */
	public class ReboundAnimation extends Animation {
		/**
		 * Pull size at release; each frame reports (1 - interpolatedTime) * offset over 500 ms,
		 * e.g. offset 50 gives 50, then 25 midway, then 0.
		 */
		int offset;

		public ReboundAnimation(int offset) {
			this.offset = offset;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			if (overScrollListener != null && offset > 0) {
				overScrollListener.onOverScroll((int) ((1 - interpolatedTime) * offset));
			}
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(500L);
			setFillAfter(false);
		}
	}

	public static interface OverScrollListener {
		/**
		 * Receives the damped pull in pixels and returns whether it took the move; the return
		 * value matters only during a drag, not during the rebound.
		 */
		boolean onOverScroll(int px);
	}

}
