/*
 * Runnable that calls loadBitmaps on its GridAdapter when run.
 */
package com.multi.pic;

class RefreshRunnable implements Runnable{
	final GridAdapter adapter;
	RefreshRunnable(GridAdapter ia) {
		adapter = ia;
	}

	@Override
	public void run() {
		adapter.loadBitmaps();
	}
}
