/*
 * Finishes the first registration step when the close control is clicked, the same as the back
 * listener.
 */
package com.iu.activity;

import android.view.View;

/**
 * 点击后结束注册页面
 */
class RegisterCloseListener implements View.OnClickListener {
	final IURegisterStepOneActivity activity;
	
	RegisterCloseListener(IURegisterStepOneActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
