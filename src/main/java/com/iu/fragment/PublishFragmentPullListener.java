/*
 * Pull handler for IUPublishFragment. Refresh sets the owner's refreshing flag and calls
 * shareToUser from 0, and load-more clears the flag and continues from pageCount, both with the
 * owner's classId.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class PublishFragmentPullListener implements XListView.IXListViewListener{
	final IUPublishFragment owner;PublishFragmentPullListener(IUPublishFragment owner){this.owner=owner;}
    @Override
    public void onRefresh(int id) {
    	owner.refreshing = true;
    	owner.presenter.shareToUser(owner.classId, 0);
    }

    @Override
    public void onLoadMore(int id) {
    	owner.refreshing = false;
    	owner.presenter.shareToUser(owner.classId, owner.pageCount);
    }
}
