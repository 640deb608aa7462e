/*
 * Waits about two seconds on its own thread, then navigates to the main screen.
 */
package com.iu.activity;

/**
 * 启动页跳转子线程
 * <br><li>延迟2s后跳转</li>
 * 
 * @see {@link IUStartActivity#goToMain()}
 *
 */
class SplashStepRunnable implements Runnable {
    
	final IUStartActivity activity;
	SplashStepRunnable(IUStartActivity context) {
		activity = context;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
        } finally {
			// Placed in finally, so an interrupted sleep still navigates, only earlier.
			activity.goToMain();
		}
	}
	
}
