/*
 * Pull-to-refresh and load-more callbacks for the system news list. Before calling
 * newsController.loadNews, each sets the activity's refreshing flag: true when reloading from
 * position 0, false when loading more.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;
import com.iu.model.SystemNews;

class NewsRefreshListener implements XListView.IXListViewListener{
	
	final IUSystemNewsActivity activity;
	
	NewsRefreshListener(IUSystemNewsActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void onRefresh(int paramInt) {
		activity.refreshing = true;
		activity.newsController.loadNews(0);
	}
	@Override
	public void onLoadMore(int paramInt) {
		// Refreshing is cleared before loading so this load is marked as an append rather than a
		// reload.
		activity.refreshing = false;
		// continue from the position stored for the current user
		int position = SystemNews.getLastSmallestNewsId(activity.context, activity.dataManager.uid);
		activity.newsController.loadNews(position);
	}
}
