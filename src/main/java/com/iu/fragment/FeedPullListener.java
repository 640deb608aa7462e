/*
 * Pull handler for MessageFilterFragment. Refresh sets the owner's loading flag and asks
 * messageRequest to filter from 0 with conditionStr, and load-more clears loading and continues
 * from pageCount.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class FeedPullListener implements XListView.IXListViewListener{
	final MessageFilterFragment owner;FeedPullListener(MessageFilterFragment owner){this.owner=owner;}
    @Override
    public void onRefresh(int id) {
    	owner.loading = true;
        owner.messageRequest.filterMessages(0, owner.conditionStr);
    }

    @Override
    public void onLoadMore(int id) {
    	owner.loading = false;
    	owner.messageRequest.filterMessages(owner.pageCount, owner.conditionStr);
    }
}
