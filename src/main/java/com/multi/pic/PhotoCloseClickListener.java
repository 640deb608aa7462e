/*
 * Click handler that finishes the PhotoActivity it holds, whichever view was clicked.
 */
package com.multi.pic;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener{

	final PhotoActivity activity;
	PhotoCloseClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
