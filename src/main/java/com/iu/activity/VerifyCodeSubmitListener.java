/*
 * While the countdown runs, the get-code button submits the typed SMS code, together with the
 * stored phone number, for checking.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

/**
 * Submits the code in {@link IURegisterStepOneActivity#verificationCodeEdit} for verification
 */
class VerifyCodeSubmitListener implements View.OnClickListener {
	final CodeCountdownThread countdown;
	
	VerifyCodeSubmitListener(CodeCountdownThread ctown) {
		countdown = ctown;
	}

	
	@Override
	public void onClick(View v) {
		String code = countdown.activity.verificationCodeEdit.getText().toString().trim();
		// The trimmed code is written back so the field shows what is submitted.
		countdown.activity.verificationCodeEdit.setText(code);
		if (code.length() == 0) {
			Toast.makeText(countdown.activity.context, "请输入接收到的验证码!", Toast.LENGTH_LONG).show();
		} else {
			// "86" is the country code sent with the number; the result comes back asynchronously
			// through SmsEventHandler.
			SMSSDK.submitVerificationCode("86", countdown.activity.phoneNumber, code);
		}
	}
}
