/*
 * Pull-to-refresh handler for the private-letter list, loading letters for the current user's uid.
 */
package com.iu.activity;

import com.external.maxwin.view.XListView;
import com.iu.model.PrivateLetter;

class PrivateLetterRefreshListener implements XListView.IXListViewListener {
    final IUPrivateLetterActivity outer;

    PrivateLetterRefreshListener(IUPrivateLetterActivity iuprivateletteractivity) {
        outer = iuprivateletteractivity;
    }

    @Override
    public void onRefresh(int i) {
        outer.isRefresh = true;
        // A refresh turns load-more back on and requests from 0.
        outer.listView.setPullLoadEnable(true);
        outer.letterRequest.loadLetters(outer.userInfo.uid, 0);
    }

    @Override
    public void onLoadMore(int i) {
        outer.isRefresh = false;
        // Loading more starts from the notify flag stored for this user, read through the
        // activity's context.
        outer.letterRequest.loadLetters(outer.userInfo.uid, PrivateLetter.getNotifyFlag(
                outer.context, outer.userInfo.uid));
    }
}
