/*
 * Pull handler for IUMessageRecommendFragment. Refresh sets the owner's isRefresh and requests
 * message state from 0, and load-more clears isRefresh and continues from the owner's totalCount.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class RecommendPullListener implements XListView.IXListViewListener{
	
	final IUMessageRecommendFragment owner;RecommendPullListener(IUMessageRecommendFragment owner){this.owner=owner;}
    @Override
    public void onRefresh(int id) {
    	owner.isRefresh = true;
        owner.messageApi.requestMessageState(0);
    }

    @Override
    public void onLoadMore(int id) {
    	owner.isRefresh = false;
    	owner.messageApi.requestMessageState(owner.totalCount);
    }
}
