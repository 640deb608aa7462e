/*
 * A horizontal scroll view that reports each scroll position change to registered listeners and
 * survives touch handling errors. Listeners are added and removed through the view and kept in a
 * ScrollListenerList. onScrollChanged calls each listener in the order it was added, before the
 * superclass runs.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class myHScrollView extends HorizontalScrollView {
    /**
     * Created with the view, so adding listeners works right after construction.
     */
    ScrollListenerList scrollDispatcher = new ScrollListenerList();

    public myHScrollView(Context context) {
        super(context);
    }

    public myHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public myHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the superclass's touch handling is swallowed, and the
        // event is reported as handled instead of crashing.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Listeners are told first and see the same new and old offsets that the superclass gets.
        if (scrollDispatcher != null) {
            scrollDispatcher.dispatchScrolled(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void addScrollListener(ScrollListener list) {
        scrollDispatcher.addListener(list);
    }

    public void removeScrollListener(ScrollListener list) {
        scrollDispatcher.removeListener(list);
    }

    public static interface ScrollListener {
        public void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    /**
     * A plain list with no duplicate check. A listener added twice is called twice per scroll, and
     * one removal takes out only its first entry.
     */
    public static class ScrollListenerList {
        List<ScrollListener> listeners = new ArrayList<ScrollListener>();

        public void addListener(ScrollListener list) {
            listeners.add(list);
        }

        public void removeListener(ScrollListener list) {
            listeners.remove(list);
        }

        /**
         * Walks the list by index and skips null entries. The empty check returns early, and the
         * null check protects against the field being cleared.
         */
        public void dispatchScrolled(int l, int t, int oldl, int oldt) {
            if (listeners == null) {
                return;
            }

            if (0 == listeners.size()) {
                return;
            }

            for (int i = 0; i < listeners.size(); i++) {
                if (null != listeners.get(i)) {
                    listeners.get(i).onScrollChanged2(l, t, oldl, oldt);
                }
            }
        }
    }
}
