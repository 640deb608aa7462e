/*
 * Maps pull-to-refresh and load-more on the group list to fetches for the current university. Each
 * one first sets isRefresh on the activity to show which kind of load is running.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;

/**
 * {@link IUSearchGroupActivity}的XListView刷新事件侦听器
 * <br><li>下拉刷新时从头加载</li>
 * <br><li>加载更多时从最后一个群组继续加载</li>
 * @see {@link IUSearchGroupActivity#groupController}
 *
 */
class SearchGroupListViewListener implements XListView.IXListViewListener {

	final IUSearchGroupActivity activity;
	SearchGroupListViewListener(IUSearchGroupActivity context) {
		activity = context;
	}
	
	@Override
	public void onRefresh(int i) {
		activity.isRefresh = true;
		// Start id 0 fetches from the beginning.
		activity.groupController.fetchRelatedGroups(activity.univsId, 0);
	}

	@Override
	public void onLoadMore(int i) {
		activity.isRefresh = false;
		activity.groupController.fetchRelatedGroups(activity.univsId, activity.lastGroupId);
	}

}
