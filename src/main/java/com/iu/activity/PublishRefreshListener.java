/*
 * Pull-to-refresh handler for the user's own published list: a refresh calls shareToUser from 0,
 * and loading more calls it from the activity's mark id, both for the current uid.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;

class PublishRefreshListener implements XListView.IXListViewListener {
    final IUMyPublishActivity outer;

    PublishRefreshListener(IUMyPublishActivity activity) {
        outer = activity;
    }

    @Override
    public void onRefresh(int i) {
        outer.isRefresh = true;
        outer.requestHelper.shareToUser(outer.userInfo.uid, 0);
    }

    @Override
    public void onLoadMore(int i) {
        outer.isRefresh = false;
        outer.requestHelper.shareToUser(outer.userInfo.uid, outer.markId);
    }
}
