/*
 * When the web view starts loading, stops and hides the spinning refresh button, shows the right
 * button and reloads the comment list.
 */
package com.iu.activity;

import com.iu.compoment.AnnWebView;

class WebViewStartLoadListener implements AnnWebView.OnAnnWebViewStartToLoadListener {
    final IUMessageActivity outer;

    WebViewStartLoadListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void OnStartToLoad() {
        outer.refreshButton.stopSpin();
        outer.refreshButton.hide();
        outer.rightButton.setVisibility(0);
        outer.commentListView.reload();
    }
}
