/*
 * Closes the user search screen by finishing its activity when the back control is clicked.
 */
package com.iu.activity;

import android.view.View;

/**
 * 点击后关闭搜索用户页面
 *
 */
class SearchUserBackListener implements View.OnClickListener {
	final IUSearchUserActivity activity;
	
	SearchUserBackListener(IUSearchUserActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
