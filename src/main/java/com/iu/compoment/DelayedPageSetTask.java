/*
 * Deferred page switch for the auto-play thread; it sets the stored page only if the thread is
 * still running when the task executes.
 */
package com.iu.compoment;

class DelayedPageSetTask implements Runnable {
	final IUShiftWithPointView.AutoPlayThread host;
	private final int page;

	DelayedPageSetTask(IUShiftWithPointView.AutoPlayThread host, int page) {
		this.host = host;
		this.page = page;
	}

	@Override
	public void run() {
		if (this.host.running)
			this.host.owner.setCurrentPage(this.page);
	}
}
