package com.iu.activity;

/**
 * Thread responsible for the countdown of verifying code
 * @see {@link CountdownFinishRunnable}, {@link CountdownHandler}, {@link VerifyCodeSubmitListener}
 */
class CodeCountdownThread extends Thread {
	final IURegisterStepOneActivity activity;
	
	CodeCountdownThread(IURegisterStepOneActivity context) {
		activity = context;
	}
	

	@Override
	public void run() {
		// While counting down, the button submits the entered code.
		activity.getCodeText.setOnClickListener(new VerifyCodeSubmitListener(this));

		// Counts from 60 down to 0, one message per second, so about 61 seconds pass before the
		// button resets. A successful verification returns early and skips the reset.
		int count = 60;
		while (count >= 0) {
			if (activity.isVerified)
				return;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Countdown is updated through this handler.
			activity.countdownHandler.sendEmptyMessage(count--);
		}

		activity.runOnUiThread(new CountdownFinishRunnable(this));
	}
}
