package com.iu.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that shows the remaining seconds of the verification countdown
 * @see {@link CodeCountdownThread}
 */
class CountdownHandler extends Handler {
	final IURegisterStepOneActivity activity;
	
	CountdownHandler(IURegisterStepOneActivity context) {
		activity = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.what carries the remaining seconds, so a message with what = 42 shows "验证(42秒)".
		String str = "验证(" + msg.what + "秒)";
		activity.getCodeText.setText(str);
		
		super.handleMessage(msg);
	};
}
