/*
 * Applies the result of SMS code verification on the UI thread. On success it marks the register
 * activity verified, locks the phone field and hides the code frame. Otherwise it logs the error
 * and shows the SDK's wrong-code message.
 */
package com.iu.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import cn.smssdk.framework.utils.R;

/**
 * Responsible to update UI states <b> after </b> message verification
 * @see {@link SmsEventHandler#afterEvent(int, int, Object)}
 */
class VerifyResultRunnable implements Runnable {
	private final int resultCode;
	/**
	 * Holds the SDK's data object; on failure it is cast to Throwable.
	 */
	private final Object throwable;
	Dialog dialog;
    final IURegisterStepOneActivity activity;
    
    VerifyResultRunnable(IURegisterStepOneActivity context, int result, Object data) {
    	activity = context;
        resultCode = result;
        throwable = data;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss(); // dismiss loading dialog.
        }
        // -1 is treated as success and any other value takes the failure branch; setting
        // isVerified also ends CodeCountdownThread's loop and lets RegisterNextListener proceed.
        if (resultCode == -1) {
        	// verification succeeded, lock the phone number
            activity.isVerified = true;
            activity.phoneEdit.setEnabled(false);
            activity.checkCodeFrame.setVisibility(View.GONE);
            Toast.makeText(activity.context, "手机验证成功,请继续注册!", Toast.LENGTH_LONG).show();
        } else {
            ((Throwable)throwable).printStackTrace();
            int stringRes = R.getStringRes(activity.context, "smssdk_virificaition_code_wrong");
            // A toast is shown only if the lookup returns a positive resource id.
            if (stringRes > 0) {
                Toast.makeText(activity.context, stringRes, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
}
