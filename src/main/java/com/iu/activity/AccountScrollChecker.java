package com.iu.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.iu.compoment.IUScrollView;
import com.iu.fragment.IUFollowerFragment;
import com.iu.fragment.IUPublishFragment;
import com.iu.fragment.UserIntroFragment;

/**
 * Lets the scroll view ask whether the page shown in the tab pager sits at its top.
 */
class AccountScrollChecker implements IUScrollView.OnTopCheckListener {

	final IUAccountHomePageActivity activity;

	AccountScrollChecker(IUAccountHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isAtTop() {
		// The pager is shown only once a profile has added its pages; before that there is nothing
		// to scroll.
		if (activity.viewPager.getVisibility() != View.VISIBLE) {
			return true;
		}
		Fragment page = activity.viewPager.getCurrentPageFragment();
		ListView list = null;
		if (page instanceof IUPublishFragment) {
			list = ((IUPublishFragment) page).getListView();
		} else if (page instanceof IUFollowerFragment) {
			list = ((IUFollowerFragment) page).getListView();
		} else if (page instanceof UserIntroFragment) {
			WebView web = ((UserIntroFragment) page).getWebView();
			return web == null || web.getScrollY() == 0;
		}
		// A page whose list is not built yet, or an empty list, counts as at the top.
		return list == null || list.getChildCount() == 0
				|| list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0;
	}
}
