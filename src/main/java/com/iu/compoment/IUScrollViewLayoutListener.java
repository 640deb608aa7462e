/*
 * Global layout callback that caches the scroll view's first child, which must be a ViewGroup for
 * the cast, as the content group, and that group's children 0 and 1 as header and footer.
 */
package com.iu.compoment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class IUScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IUScrollView scrollView;

    IUScrollViewLayoutListener(IUScrollView scrollView) {
	this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
	scrollView.contentGroup = 
		(ViewGroup) scrollView.getChildAt(0);
	scrollView.headerView = 
		scrollView.contentGroup.getChildAt(0);
	scrollView.footerView = 
		scrollView.contentGroup.getChildAt(1);
	
	// Clearing the field after removal means the height goes to the size listener at most once.
	if(scrollView.layoutListener != null){
		scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(scrollView.layoutListener);
		scrollView.layoutListener = null;
		if(scrollView.sizeListener != null){
			scrollView.sizeListener.onSizeKnown(scrollView.getHeight());
		}
	}
    }
}
