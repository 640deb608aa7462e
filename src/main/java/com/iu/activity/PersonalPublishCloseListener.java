/*
 * Closes the personal-message publish screen by finishing its activity when the close button is
 * clicked.
 */
package com.iu.activity;

import android.view.View;

/**
 * <b>关闭</b>按钮被点击时的响应者
 */
class PersonalPublishCloseListener implements View.OnClickListener {
	final IUPublishPersonalMessageActivity activity;
	
	PersonalPublishCloseListener(IUPublishPersonalMessageActivity context) {
		activity = context;
	}
	

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
