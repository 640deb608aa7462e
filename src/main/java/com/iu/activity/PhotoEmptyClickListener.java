/*
 * Click handler whose onClick body is empty, so clicks on the view it is set on trigger no action.
 */
package com.iu.activity;

import android.view.View;

class PhotoEmptyClickListener implements android.view.View.OnClickListener {
	
	final PhotoDetailActivity activity;
	
	PhotoEmptyClickListener(PhotoDetailActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	
	}

}
