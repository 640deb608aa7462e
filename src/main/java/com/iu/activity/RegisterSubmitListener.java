/*
 * Checks the remaining step-two fields and, when they pass, sends the whole registration to the
 * account manager. It combines values carried over from step one with those picked on this screen.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.util.Validator;

class RegisterSubmitListener implements View.OnClickListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	
	RegisterSubmitListener(IURegisterStepTwoNoCheckoutActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
        // 0 means no grade is chosen, as set by GradeSpinnerListener.
        if (activity.gradeIndex == 0) {
            Toast.makeText(activity.context, "请选择年级！", Toast.LENGTH_LONG).show();
            return;
        }
        
        // The name is trimmed and written back, so the field shows exactly the value that is
        // validated and sent.
        activity.realName = activity.realNameEdit.getText().toString().trim();
        activity.realNameEdit.setText(activity.realName);
        if (!Validator.isRealName(activity.realName)) {
            Toast.makeText(activity.context, "姓名只能由汉字、字母组成，且长度在2~16之间！", Toast.LENGTH_LONG).show();
            return;
        } else {
	        activity.accountManager.registerAccount(activity.phoneNumber, activity.password, activity.univsSelected,
	        		activity.academySelected, activity.gradeIndex, activity.nickName, activity.realName,
	        		activity.gender);
        }
	}
}
