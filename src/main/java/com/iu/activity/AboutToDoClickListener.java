/*
 * Click handler for the about-me screen that opens IUToDoListActivity, using the context held by
 * the owning IUAboutMeActivity.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutToDoClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutToDoClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.context.startActivity(new Intent(activity.context,IUToDoListActivity.class));
	}
}
