/*
 * Finishes the second registration step when its back control is clicked, ending the step-two
 * activity.
 */
package com.iu.activity;

import android.view.View;

/**
 * 注册第二步页面的事件响应者, 结束当前页面.
 */
class RegisterStepTwoBackListener implements View.OnClickListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	
	RegisterStepTwoBackListener(IURegisterStepTwoNoCheckoutActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View arg0) {
        activity.finish();
	}

}
