/*
 * Drives the paged user search for the list. Refresh restarts at page 1 with a freshly read
 * keyword, while load-more keeps the last keyword and asks for the page after lastPage.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;

/**
 * {@link IUSearchUserActivity#userListView}列表的刷新监听者
 *
 */
class SearchUserListListener implements XListView.IXListViewListener {
	final IUSearchUserActivity activity;
	
	SearchUserListListener(IUSearchUserActivity context) {
		activity = context;
	}
	
	@Override
	public void onRefresh(int i) {
		activity.currentPage = 1;
		activity.keyword = activity.searchEdit.getText().toString().trim();
		activity.searchEdit.setText(activity.keyword);
		activity.accountManager.searchUsers(activity.univsId, activity.keyword, activity.currentPage);
	}

	@Override
	public void onLoadMore(int i) {
		// For example, lastPage 2 requests page 3; the keyword is not re-read, so edits made since
		// the last refresh are ignored.
		activity.currentPage = activity.lastPage + 1;
		activity.accountManager.searchUsers(activity.univsId, activity.keyword, activity.currentPage);
	}
}
