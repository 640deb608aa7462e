/*
 * Sleeps about two seconds, then sends the start screen to login; an interruption only shortens
 * the wait.
 */
package com.iu.activity;

class StartNavigateRunnable implements Runnable {
    final IUStartActivity activity;
	StartNavigateRunnable(IUStartActivity context) {
		activity = context;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
        } finally {
            // login activity
            activity.goToLogin();
		}
	}
}
