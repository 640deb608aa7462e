/*
 * Back button handler that simply finishes the owning IUSystemNewsActivity and does nothing else.
 */
package com.iu.activity;

import android.view.View;

class NewsBackClickListener implements android.view.View.OnClickListener {
	
	final IUSystemNewsActivity activity;
	
	NewsBackClickListener(IUSystemNewsActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}
}
