package com.iu.activity;

import com.iu.compoment.IUCommentBar;

/**
 * Keeps the bottom bar and the comment bar from showing together.
 */
class CommentBarVisibilityListener implements IUCommentBar.VisibilityListener {
    final IUMessageActivity outer;

    CommentBarVisibilityListener(IUMessageActivity activity) {
        outer = activity;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE; any other value, such as INVISIBLE, shows the bottom
     * bar.
     */
    @Override
    public void onVisibilityChanged(int finalVisibility) {
        // The bottom bar is hidden while the comment bar is visible.
        if (finalVisibility == 0)
            outer.bottomBar.setVisibility(8);
        else
            outer.bottomBar.setVisibility(0);
    }
}
