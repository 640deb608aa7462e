/*
 * An ImageView for the red-dot icon that starts hidden: each constructor calls reset, which sets
 * the red-dot drawable, hides the view and clears the bound RedDotType.
 */
package com.iu.event;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iu.tech.R;

public class IURedDot extends ImageView {
    // kinds of events a red dot can be bound to
    public enum RedDotType {NEW_FOLLOWER_MESSAGE, NEW_CLASS_MESSAGE, NEW_GROUP_MESSAGE}
    private int badgeCount;
    private RedDotType bindEvent;

    public IURedDot(Context context) {
        super(context);
        reset();
    }

    public IURedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    public IURedDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        reset();
    }

    public void reset(){
        setImageResource(R.drawable.iu_icon_red_dot);
        // GONE also drops the view from layout, so the dot takes no space until it is made
        // visible.
        setVisibility(GONE);
        bindEvent = null;
    }

    public void setBindEvent(RedDotType type){

    }


}
