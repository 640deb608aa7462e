package com.iu.fragment;

import com.external.maxwin.view.XListView;

/**
 * Refresh requests group info for groupId. onResponse is empty, and GroupMemberFragment never enables
 * pull-load.
 */
class GroupMemberPullListener implements XListView.IXListViewListener {
    final GroupMemberFragment fragment;

    GroupMemberPullListener(GroupMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(int id) {
        fragment.memberRequest.fetchGroupInfo(fragment.groupId);
    }

    @Override
    public void onLoadMore(int id) {}
}
