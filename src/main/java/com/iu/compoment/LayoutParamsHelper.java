/*
 * Static helpers that give a view fresh RelativeLayout params pinning it to the left or right
 * parent edge. The view is vertically centered, wrap-content wide, and has a 5 dp margin on that
 * edge. Height is either a fixed 50 dp converted to pixels or a caller-supplied value. Each call
 * replaces any layout params the view already had.
 */
package com.iu.compoment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.iu.util.DisplayUtil;

public class LayoutParamsHelper {
	public static void setLeftButtonLayout(Context context, Button button) {
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				DisplayUtil.dpToPx(context,50.0f));
		rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.leftMargin = DisplayUtil.dpToPx(context,5.0f);
		button.setLayoutParams(rl);
	}

	/**
	 * Same as setLeftButtonLayout, except the height is used as given with no dp conversion, so it
	 * must already be in pixels.
	 */
	public static void setLeftButtonLayoutHeight(Context context,
			Button button, int height) {
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				height);
		rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.leftMargin = DisplayUtil.dpToPx(context,5.0f);
		button.setLayoutParams(rl);
	}

	public static void setRightButtonLayout(Context context, Button button) {
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				DisplayUtil.dpToPx(context,50.0f));
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rl.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.rightMargin = DisplayUtil.dpToPx(context,5.0f);
		button.setLayoutParams(rl);
	}

	/**
	 * Right-edge variant for any View; the height is taken as raw pixels, unlike the converted 50
	 * dp in setRightButtonLayout.
	 */
	public static void setRightViewLayout(Context context, View view,
			int height) {
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, height);
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rl.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.rightMargin = DisplayUtil.dpToPx(context,5.0f);
		view.setLayoutParams(rl);
	}
}
