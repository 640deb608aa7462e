/*
 * Pull handler for ClassNoticeListFragment. Refresh sets the owner's refreshing flag and requests
 * filtered messages from 0, and load-more clears the flag and continues from pageCount, always
 * with the owner's classId.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class ClassNoticeListPullListener implements XListView.IXListViewListener{
	final ClassNoticeListFragment owner;ClassNoticeListPullListener(ClassNoticeListFragment owner){this.owner=owner;}
    @Override
    public void onRefresh(int id) {
    	owner.refreshing = true;
    	owner.presenter.filterMessages(0, owner.classId);
    }

    @Override
    public void onLoadMore(int id) {
    	owner.refreshing = false;
    	owner.presenter.filterMessages(owner.pageCount, owner.classId);
    }
}
