/*
 * Click handler that finishes the ImageGridActivity it holds, whichever view was clicked.
 */
package com.multi.pic;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final ImageGridActivity activity;
	
	CloseClickListener(ImageGridActivity ig ){
		this.activity = ig;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
