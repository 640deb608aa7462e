package com.iu.util;

import android.content.Context;

/**
 * Converts dp to pixels and reads the screen size, both from the context's display metrics.
 */
public class DisplayUtil {

	/**
	 * Rounds to the nearest pixel, e.g. 50dp at density 1.5 gives 75.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/** Same as dpToPx. */
	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/** Same as dpToPx. */
	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/**
	 * Screen width in pixels for the current orientation.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
