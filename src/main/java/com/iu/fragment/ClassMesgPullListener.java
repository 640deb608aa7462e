package com.iu.fragment;

import com.external.maxwin.view.XListView;

/**
 * a sets isRefresh and requests from 0; b clears it and continues from owner.totalCount.
 */
class ClassMesgPullListener implements XListView.a_2
{
	ClassMesgPullListener(IUClassMesgFragment owner){this.owner = owner;}
    final IUClassMesgFragment owner;
    @Override
    public void a(int id) {
    	owner.isRefresh = true;
        owner.presenter.requestMessage(0);
    }

    @Override
    public void b(int id) {
    	owner.isRefresh = false;
    	owner.presenter.requestMessage(owner.totalCount);
    }
}
