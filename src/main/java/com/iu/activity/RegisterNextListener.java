/*
 * Validates step one of registration in a fixed order and stops at the first failed check with a
 * toast. If every check passes, it hands the collected data to the step-two activity in an intent
 * bundle and finishes step one.
 */
package com.iu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.iu.util.Validator;

/**
 * 注册第一步[下一步]按钮被点击后的响应类
 * @see {@link IURegisterStepTwoNoCheckoutActivity}
 */
class RegisterNextListener implements View.OnClickListener {
	final IURegisterStepOneActivity activity;
	
	RegisterNextListener(IURegisterStepOneActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View arg0) {
		// isVerified is set by VerifyResultRunnable once the SMS code is accepted, so nothing else
		// is checked before that.
		if (!activity.isVerified) {
			Toast.makeText(activity.context, "请先获取验证码！", Toast.LENGTH_LONG).show();
			return;
		}
		
		activity.password = activity.passwordEdit.getText().toString();
		if (!Validator.isAlphanumericPassword(activity.password)) {
			Toast.makeText(activity.context, "密码必须是6~16位的数字和字母的组合！", Toast.LENGTH_LONG).show();
			return;
		} 
		
		activity.nickName = activity.nicknameEdit.getText().toString();
		activity.nicknameEdit.setText(activity.nickName); 
		if (!Validator.isNickname(activity.nickName)) {
			Toast.makeText(activity.context, "昵称只能由汉字、字母、数字、下划线组成，且长度不多于16个字符！", Toast.LENGTH_LONG).show();
			return;
		}
		
		// provinceId and univsSelected use 0 for nothing chosen, as set by the spinner listeners.
		if (activity.provinceId == 0) {
			Toast.makeText(activity.context, "请选择省份！！", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (activity.univsSelected == 0) {
			Toast.makeText(activity.context, "请选择学校！！", Toast.LENGTH_LONG).show();
			return;
		}
		
		// phone number not set yet, take it from the input
		if (activity.phoneNumber == null) {
			// Trimmed here, while PhoneCheckClickListener stores the number untrimmed.
			activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
		}
		
		// go to the second step
		Intent intent = new Intent(activity.context, IURegisterStepTwoNoCheckoutActivity.class);
		// The keys and value types below are the data passed to
		// IURegisterStepTwoNoCheckoutActivity.
		Bundle bundle = new Bundle();
		bundle.putString("phoneNumber", activity.phoneNumber); 	   // [phone number]
		bundle.putString("password", activity.password); 		// [password]
		bundle.putString("nickName", activity.nickName); 		   // [nick name]
		bundle.putInt("univsSelected", activity.univsSelected);  // [university]
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Finishing after starting removes step one from the back stack, so pressing back in step
		// two does not return here.
		activity.finish();
	}

}
