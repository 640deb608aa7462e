package com.iu.activity;

/**
 * Makes the [获取] button clickable again once the countdown is finished.
 * @see {@link ResendCodeListener}
 */
class CountdownFinishRunnable implements Runnable {
	final CodeCountdownThread countdown;
	
	CountdownFinishRunnable(CodeCountdownThread ctown) {
		countdown = ctown;
	}

	
	/**
	 * Runs after the countdown and replaces the submit listener with one that resends the code.
	 */
	@Override
	public void run() {
		countdown.activity.getCodeText.setClickable(true);
		countdown.activity.getCodeText.setText("获   取");
		countdown.activity.getCodeText.setOnClickListener(new ResendCodeListener(this));
	}
}
