/*
 * Back button handler that simply finishes the owning PhotoDetailActivity and does nothing else.
 */
package com.iu.activity;

import android.view.View;

class PhotoBackClickListener implements android.view.View.OnClickListener {
	
	final PhotoDetailActivity activity;
	
	PhotoBackClickListener(PhotoDetailActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
