package com.iu.activity;

import com.iu.compoment.IUScrollView;

/**
 * Lets the scroll view ask whether the comment list sits at its top.
 */
class ScrollTopCheckListener implements IUScrollView.OnTopCheckListener {
    final IUMessageActivity outer;

    ScrollTopCheckListener(IUMessageActivity activity) {
        outer = activity;
    }

    // True when the comment list is empty or scrolled all the way to its top.
    @Override
    public boolean isAtTop() {
        // && binds tighter than ||, so getChildAt(0) is only reached when the list has children.
        return outer.commentListView.getChildCount() == 0 || outer.commentListView.getFirstVisiblePosition() == 0
                && outer.commentListView.getChildAt(0).getTop() == 0;
    }
}
