package com.iu.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.smssdk.SMSSDK;

import com.iu.util.Validator;

/**
 * Watches the verification code field: once it holds a four-digit code (typed, or copied in from
 * the incoming SMS) for a number a code was sent to, the code is submitted at once; the result
 * arrives through SmsEventHandler as for the submit button.
 */
class VerificationCodeWatcher implements TextWatcher {

	final IURegisterStepOneActivity activity;
	/** The code sent last, so the same text is not sent twice. */
	private String submittedCode;

	VerificationCodeWatcher(IURegisterStepOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String code = s.toString().trim();
		// Nothing to check before a code was requested or after the number is verified.
		if (activity.isVerified || activity.phoneNumber == null) {
			return;
		}
		if (Validator.isFourDigitCode(code) && !code.equals(submittedCode)) {
			submittedCode = code;
			SMSSDK.submitVerificationCode("86", activity.phoneNumber, code);
		}
	}
}
