package com.iu.activity;

/**
 * Receives SMSSDK events and passes the result of the code submission to the activity
 * @see IURegisterStepOneActivity#runOnMain(int, Object)
 * @see {@link VerifyResultRunnable} 
 */
class SmsEventHandler extends cn.smssdk.EventHandler {
	final IURegisterStepOneActivity activity;
	
	SmsEventHandler(IURegisterStepOneActivity context) {
		activity = context;
	}
	
	@Override
	public void afterEvent(final int event, final int result, final Object data) {
		// Only event 3 is forwarded to the UI thread. Every other SMSSDK event is ignored.
		if (event == 3) {
			// Instruct main UI thread to update its state
			activity.runOnMain(result, data);
		}
	}
}
