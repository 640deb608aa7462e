/*
 * Passes each new height reported by the scroll view on to the comment list as its parent height.
 */
package com.iu.activity;

import com.iu.compoment.IUScrollView;

class ScrollHeightListener implements IUScrollView.OnHeightChangeListener {
    final IUMessageActivity outer;

    ScrollHeightListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        outer.commentListView.setParentHeight(height);
    }
}
