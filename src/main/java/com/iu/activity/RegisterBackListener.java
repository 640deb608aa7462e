/*
 * Ends the registration step-one activity when the back view is clicked.
 */
package com.iu.activity;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
	final IURegisterStepOneActivity activity;
	
	RegisterBackListener(IURegisterStepOneActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
