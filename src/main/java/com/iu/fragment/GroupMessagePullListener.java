/*
 * Sends group message requests for IUGroupMessageFragment. A refresh sets isRefresh and starts at
 * offset 0; a load-more clears isRefresh and continues from the fragment's totalCount.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class GroupMessagePullListener implements XListView.IXListViewListener {
    final IUGroupMessageFragment fragment;

    GroupMessagePullListener(IUGroupMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(int id) {
        fragment.isRefresh = true;
        fragment.groupManager.deleteGroupMessage(fragment.groupId, 0);
    }

    @Override
    public void onLoadMore(int id) {
        fragment.isRefresh = false;
        fragment.groupManager.deleteGroupMessage(fragment.groupId, fragment.totalCount);
    }
}
