/*
 * Reads the phone field into the register activity and validates it. Only for a valid number does
 * it ask the activity to send a verification code.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.util.Validator;

/**
 * [获取]按钮的响应者: 校验手机号后发送验证码
 * @see {@link IURegisterStepOneActivity#sendVerificationCode()}
 */
class PhoneCheckClickListener implements View.OnClickListener {
	
	final IURegisterStepOneActivity activity;
	
	PhoneCheckClickListener(IURegisterStepOneActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		// Stored before validation and untrimmed, so an invalid entry still overwrites
		// phoneNumber.
		activity.phoneNumber = activity.phoneEdit.getText().toString();
		if (!Validator.isPhoneNumber(activity.phoneNumber)) {
			Toast.makeText(activity.context, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
			return;
		}
        activity.sendVerificationCode();
	}

}
