/*
 * Turns pull gestures on the follower list into requests for IUFollowerFragment. It picks the
 * request by the fragment's followType and writes the refreshing flag, which the fragment's
 * onResponse reads to decide between replacing the list and appending to it.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;
import com.iu.activity.IUFollowerActivity;

class FollowerPullListener implements XListView.IXListViewListener {
    final IUFollowerFragment fragment;

    FollowerPullListener(IUFollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(int id) {
        // Set before the request so that the reply clears the list; offset 0 asks for the first
        // page.
        fragment.refreshing = true;
        if (fragment.followType == IUFollowerActivity.MODE_FOLLOWING)
            fragment.followerRequest.followUserWithId(fragment.userId, 0);
        else if (fragment.followType == IUFollowerActivity.MODE_FANS)
            fragment.followerRequest.unfollowUserWithId(fragment.userId, 0);
        else if (fragment.followType == IUFollowerActivity.MODE_ACTIVITY_MEMBERS)
            fragment.messageRequest.followMessage(fragment.followCount);
    }

    @Override
    public void onLoadMore(int id) {
        // Appending: the offset is lastCount, taken from the adapter after the previous page.
        // Activity-members mode sends followCount in both refresh and load-more.
        fragment.refreshing = false;
        if (fragment.followType == IUFollowerActivity.MODE_FOLLOWING)
            fragment.followerRequest.followUserWithId(fragment.userId, fragment.lastCount);
        else if (fragment.followType == IUFollowerActivity.MODE_FANS)
            fragment.followerRequest.unfollowUserWithId(fragment.userId, fragment.lastCount);
        else if (fragment.followType == IUFollowerActivity.MODE_ACTIVITY_MEMBERS)
            fragment.messageRequest.followMessage(fragment.followCount);

    }
}
