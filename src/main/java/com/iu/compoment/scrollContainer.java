package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that takes every touch event for itself. Because onInterceptTouchEvent always
 * returns true, child views never receive touches, and all handling falls to this layout's own
 * onTouchEvent.
 */
public class scrollContainer extends LinearLayout {
    
	public scrollContainer(Context context) {
        super(context);
    }
	
    public scrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true even for ACTION_DOWN means no child gets the gesture at all, so clickable
        // children inside stay unresponsive.
        return true;
    }
}
