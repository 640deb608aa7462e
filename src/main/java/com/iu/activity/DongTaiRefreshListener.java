/*
 * Refresh and load-more handler for the IUDongTaiActivity list: each sets the activity's isRefresh
 * flag and calls requestMessageHistory, with page 0 for refresh and the activity's current
 * pageIndex for load-more.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;

class DongTaiRefreshListener implements XListView.IXListViewListener {

    final IUDongTaiActivity activity;

    DongTaiRefreshListener(IUDongTaiActivity activity) {
        this.activity = activity;
    }

    // 重新加载第一页
    @Override
    public void onRefresh(int position) {
        activity.isRefresh = true;
        activity.request.requestMessageHistory(0);
    }

    // 从当前页继续加载
    @Override
    public void onLoadMore(int position) {
        activity.isRefresh = false;
        activity.request.requestMessageHistory(activity.pageIndex);
    }
}
