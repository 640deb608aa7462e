/*
 * Back button handler that simply finishes the owning IUToDoListActivity and does nothing else.
 */
package com.iu.activity;

import android.view.View;

class ToDoBackClickListener implements android.view.View.OnClickListener {
	
	final IUToDoListActivity activity;
	
	ToDoBackClickListener(IUToDoListActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
	}
}
