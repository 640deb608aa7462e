/*
 * Reloads the social group list on pull-to-refresh; load-more does nothing.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;

/**
 * {@link IUSocialActivity}XListView加载事件侦听
 * @see {@link IUSocialActivity#groupController}
 * @note <i>加载更多</i>不做任何处理
 *
 */
class SocialListListener implements XListView.IXListViewListener {
	final IUSocialActivity activity;
	SocialListListener(IUSocialActivity context) {
		activity = context;
	}

	@Override
	public void onRefresh(int v) {
		// Fetches the whole list with no start id, so there is no paging.
		activity.groupController.fetchGroupList();
	}

	@Override
	public void onLoadMore(int v) {
	}
}
