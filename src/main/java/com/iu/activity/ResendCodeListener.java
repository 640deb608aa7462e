/*
 * Once the countdown ends, this handler takes over the get-code button from the code-submit
 * handler. It repeats the phone validation before asking the activity to send a new code.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.util.Validator;

/**
 * 倒计时结束后[获取]按钮的响应者，重新发送验证码
 */
class ResendCodeListener implements View.OnClickListener {
	final CountdownFinishRunnable countdownFinish;
	
	ResendCodeListener(CountdownFinishRunnable cfin) {
		countdownFinish = cfin;
	}
	

	@Override
	public void onClick(View v) {
		// The activity is reached through the finish runnable and its countdown thread, which add
		// no other state used here.
		countdownFinish.countdown.activity.phoneNumber = countdownFinish.countdown.activity.phoneEdit.getText().toString();
		if (!Validator.isPhoneNumber(countdownFinish.countdown.activity.phoneNumber)) {
			Toast.makeText(countdownFinish.countdown.activity.context, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
			return;
		}
        countdownFinish.countdown.activity.sendVerificationCode();
	}
}
