/*
 * Click handler for the about-me screen that opens IUMyMarkActivity, using the context held by the
 * owning IUAboutMeActivity.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutMyMarkClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutMyMarkClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.context.startActivity(new Intent(activity.context,IUMyMarkActivity.class));
	}
}
