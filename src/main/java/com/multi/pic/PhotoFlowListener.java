/*
 * Stores the position given to a in PhotoActivity.currentPosition, which PhotoConfirmClickListener
 * reads to choose the image to remove.
 */
package com.multi.pic;

import android.view.View;

import org.taptwo.android.widget.ViewFlow;

class PhotoFlowListener implements ViewFlow.d {
	final PhotoActivity activity;
	PhotoFlowListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(View v, int position) {
		activity.currentPosition = position;
	}

}
