/*
 * Pull-to-refresh and load-more handler for the IUCommentsAndQuotesAboutMeActivity list. Both
 * paths first set the activity's shared isRefresh flag, true for refresh and false for load-more,
 * and then call commentsRequest.fetchMessagesSince with the session uid; they differ only in the
 * mark passed as the second argument.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;
import com.iu.model.AboutMeMessage;

class CommentsRefreshListener implements XListView.IXListViewListener {

    final IUCommentsAndQuotesAboutMeActivity activity;

    CommentsRefreshListener(IUCommentsAndQuotesAboutMeActivity activity) {
        this.activity = activity;
    }

    // 重新加载第一页
    @Override
    public void onRefresh(int position) {
        activity.isRefresh = true;
        // Only a full reload re-enables pull-to-load; onResponse leaves it as it is.
        activity.listView.setPullLoadEnable(true);
        activity.commentsRequest.fetchMessagesSince(activity.userSession.uid, "");
    }

    // 从上次的位置继续加载
    @Override
    public void onLoadMore(int position) {
        activity.isRefresh = false;
        // The mark comes from AboutMeMessage.getFirstMark for the same uid, so load-more asks
        // relative to whatever mark is stored there for this user.
        activity.commentsRequest.fetchMessagesSince(activity.userSession.uid, AboutMeMessage.getFirstMark(activity.context, activity.userSession.uid));
    }
}
