/*
 * Finishes the group search activity when its back button is clicked.
 */
package com.iu.activity;

import android.view.View;

/**
 * 查找群组页面的[返回]按钮事件响应者
 *
 */
class SearchGroupBackListener implements View.OnClickListener {
	
	final IUSearchGroupActivity activity;
	SearchGroupBackListener(IUSearchGroupActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
