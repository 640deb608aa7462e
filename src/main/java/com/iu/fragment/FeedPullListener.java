package com.iu.fragment;

import com.external.maxwin.view.XListView;

/**
 * a sets loading and requests from 0; b clears loading and continues from pageCount, both using
 * conditionStr.
 */
class FeedPullListener implements XListView.a_2{
	final MessageFilterFragment owner;FeedPullListener(MessageFilterFragment owner){this.owner=owner;}
    @Override
    public void a(int id) {
    	owner.loading = true;
        owner.messageRequest.filterMessages(0, owner.conditionStr);
    }

    @Override
    public void b(int id) {
    	owner.loading = false;
    	owner.messageRequest.filterMessages(owner.pageCount, owner.conditionStr);
    }
}
