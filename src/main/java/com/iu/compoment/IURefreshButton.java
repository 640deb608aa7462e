/*
 * Refresh button that can spin without end, turning 360 degrees about its centre every 400 ms at
 * constant speed. startSpin restarts the rotation and stopSpin cancels it. hide clears the
 * animation from the view and sets pendingRestart, so the next startSpin attaches the rotation
 * again before starting it.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import com.iu.tech.R;

/**
 * 
 * @ClassName: IURefreshButton
 * @Description: 自定义刷新按钮
 */
public class IURefreshButton extends Button {

	private RotateAnimation spinner;

	private boolean pendingRestart = false;

	public IURefreshButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public IURefreshButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public IURefreshButton(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		setBackgroundResource(R.drawable.btn_refresh_selector);

		spinner = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spinner.setRepeatCount(Animation.INFINITE);
		spinner.setDuration(400);
		spinner.setInterpolator(new LinearInterpolator());
		setAnimation(spinner);
	}

	public void startSpin() {
		// After hide has cleared the animation it must be set on the view again before it can run;
		// pendingRestart is never cleared, so every later start sets it again.
		if (pendingRestart) {
			setAnimation(spinner);
		}
		spinner.reset();
		spinner.start();
	}

	public void stopSpin() {
		// The null check guards calls made before initView has built the spinner.
		if (null != spinner)
			spinner.cancel();

	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		clearAnimation();
		setVisibility(GONE);
		pendingRestart = true;
	}

}
