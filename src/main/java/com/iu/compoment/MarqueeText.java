/*
 * Single-line TextView whose overflowing text scrolls as a marquee. Each constructor applies the
 * same single-line and marquee-ellipsize setup, and the view claims focus at all times so the
 * marquee runs without real focus.
 */
package com.iu.compoment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {
	
	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSingleLine(true);
		this.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
	}


	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSingleLine(true);
		this.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
	}
	
	
	public MarqueeText(Context context) {
		super(context);
		this.setSingleLine(true);
		this.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
	}
	
	// Always report focus so the marquee keeps scrolling.
	@Override
	public boolean isFocused() {
		return true;
	}
	
	/**
	 * The empty body drops focus changes without calling the superclass handler.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		
	}
}
