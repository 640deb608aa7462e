/*
 * Closes the second registration step by finishing its activity, in the same way as the step-two
 * back listener.
 */
package com.iu.activity;

import android.view.View;

/**
 * 注册第二步页面的事件响应者.
 * <br><li>退出</li>
 */
class RegisterStepTwoCloseListener implements View.OnClickListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	
	RegisterStepTwoCloseListener(IURegisterStepTwoNoCheckoutActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View arg0) {
        activity.finish();
	}

}
