package com.iu.fragment;

import com.external.maxwin.view.XListView;

/**
 * a sets isRefresh and requests from 0; b clears it and continues from owner.totalCount.
 */
class RecommendPullListener implements XListView.a_2{
	
	final IUMessageRecommendFragment owner;RecommendPullListener(IUMessageRecommendFragment owner){this.owner=owner;}
    @Override
    public void a(int id) {
    	owner.isRefresh = true;
        owner.presenter.requestMessageState(0);
    }

    @Override
    public void b(int id) {
    	owner.isRefresh = false;
    	owner.presenter.requestMessageState(owner.totalCount);
    }
}
