/*
 * FrameLayout that draws a stroked rectangle outline over its children and fades it away. start()
 * stamps the start time and posts CircleAnimationTicker, which eases outlineAlpha from 1 to 0 over
 * 500 ms and invalidates each frame. dispatchDraw then paints the outline at that alpha in
 * JazzyViewPager.outlineColor.
 */
package com.iu.compoment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class CircleLoadingView extends FrameLayout implements Animatable {
	private Paint paint;
	/**
	 * Guards start(), so a second call while the fade runs neither posts another ticker nor resets
	 * the start time.
	 */
	private boolean running = false;
	private static final long FRAME_DELAY_MS = 16L;
	private static final long DURATION_MS = 500L;
	/**
	 * Outline opacity from 0 to 1; dispatchDraw scales it to 0–255, so 0.5 gives a paint alpha of
	 * 127.
	 */
	float outlineAlpha = 1.0F;
	long startTime;
	final Interpolator interpolator = new EaseOutCubicInterpolator(this);
	final Runnable frameTicker = new CircleAnimationTicker(this);

	public CircleLoadingView(Context context) {
		super(context);
		initPaint();
	}

	public CircleLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CircleLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(dpToPx(getResources(), 2));
		this.paint.setColor(Color.BLUE);
		this.paint.setStyle(Paint.Style.STROKE);
		// Children are inset 10 dp on every side, while the outline is drawn only 5 dp in from the
		// edges.
		int padding = dpToPx(getResources(), 10);
		setPadding(padding, padding, padding, padding);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int padding = dpToPx(getResources(), 5);

		// Reads the shared color on every draw, so a change to it appears on the next frame.
		if (this.paint.getColor() != JazzyViewPager.outlineColor) {
			this.paint.setColor(JazzyViewPager.outlineColor);
		}
		this.paint.setAlpha((int) (this.outlineAlpha * 255.0F));
		Rect rect = new Rect(padding, padding, getMeasuredWidth() - padding,
				getMeasuredHeight() - padding);
		canvas.drawRect(rect, this.paint);
	}

	public void setOutlineAlpha(float alpha) {
		this.outlineAlpha = alpha;
	}

	@Override
	public boolean isRunning() {
		return this.running;
	}

	@Override
	public void start() {
		if (!this.running) {

			this.running = true;

			this.startTime = AnimationUtils.currentAnimationTimeMillis();

			post(this.frameTicker);
		}
	}

	@Override
	public void stop() {
		// Only clears the flag so start() can run again; a ticker already posted keeps its own
		// timing.
		if (this.running)
			this.running = false;
	}

	private int dpToPx(Resources r, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
	}
}
