/*
 * Pull handler for PublishListFragment. Refresh sets the owner's refreshing flag and asks the
 * ClassApi for message details from 0, and load-more clears the flag and continues from pageCount.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class PublishListPullListener implements XListView.IXListViewListener{
	final PublishListFragment owner;
	PublishListPullListener(PublishListFragment owner){this.owner= owner;}
    @Override
    public void onRefresh(int id) {
    	owner.refreshing = true;
    	owner.presenter.getMessageDetail(0);
    }

    @Override
    public void onLoadMore(int id) {
    	owner.refreshing = false;
    	owner.presenter.getMessageDetail(owner.pageCount);
    }
}
