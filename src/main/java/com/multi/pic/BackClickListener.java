/*
 * Click handler that finishes the GalleryActivity it was built with, whichever view was clicked.
 */
package com.multi.pic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	BackClickListener(GalleryActivity rf) {
		this.activity = rf;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
