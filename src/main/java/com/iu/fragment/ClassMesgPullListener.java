/*
 * Pull handler for IUClassMesgFragment: refresh sets the owner's isRefresh and requests message
 * details from 0, while load-more clears isRefresh and continues from the owner's totalCount.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class ClassMesgPullListener implements XListView.IXListViewListener
{
	ClassMesgPullListener(IUClassMesgFragment owner){this.owner = owner;}
    final IUClassMesgFragment owner;
    @Override
    public void onRefresh(int id) {
    	owner.isRefresh = true;
        owner.presenter.getMessageDetail(0);
    }

    @Override
    public void onLoadMore(int id) {
    	owner.isRefresh = false;
    	owner.presenter.getMessageDetail(owner.totalCount);
    }
}
