package com.iu.compoment;

import com.external.maxwin.view.XListView;

class ListLoadMoreListener implements XListView.a_2 {
    
	final IUCommentListView listView;

    ListLoadMoreListener(IUCommentListView view) {
        this.listView = view;
    }

    @Override
    public void a(int delay) {
    }

    @Override
    public void b(int delay) {
        // Clears the refreshing flag, then requests comments for messageId with the current
        // commentCount.
        listView.refreshing = false;
        listView.requester.requestComments(listView.messageId, listView.commentCount);
    }
}
