/*
 * Pull-to-refresh handler for the marks list: a refresh requests from position 0, and loading more
 * continues from the activity's last mark id.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;

class MyMarkRefreshListener implements XListView.IXListViewListener {
    final IUMyMarkActivity outer;

    MyMarkRefreshListener(IUMyMarkActivity activity) {
        outer = activity;
    }

    @Override
    public void onRefresh(int i) {
        outer.isRefresh = true;
        outer.requestHelper.removeMark(0);
    }

    @Override
    public void onLoadMore(int i) {
        outer.isRefresh = false;
        outer.requestHelper.removeMark(outer.markId);
    }
}
