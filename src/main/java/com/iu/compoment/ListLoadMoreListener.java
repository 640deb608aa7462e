/*
 * Handles paging for the comment list. Pull-to-refresh does nothing. Load-more clears the list's
 * refreshing flag and requests comments for its messageId.
 */
package com.iu.compoment;

import com.external.maxwin.view.XListView;

class ListLoadMoreListener implements XListView.IXListViewListener {
    
	final IUCommentListView listView;

    ListLoadMoreListener(IUCommentListView view) {
        this.listView = view;
    }

    @Override
    public void onRefresh(int delay) {
    }

    @Override
    public void onLoadMore(int delay) {
        // Clearing refreshing before the request marks the coming reply as a load-more rather than
        // a refresh.
        listView.refreshing = false;
        // Passes the current commentCount along with messageId, so the request is made relative to
        // how many comments are already loaded.
        listView.requester.requestComment(listView.messageId, listView.commentCount);
    }
}
