/*
 * Click handler for the about-me screen that opens IUAboutAppActivity, using the context held by
 * the owning IUAboutMeActivity.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutAppInfoClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutAppInfoClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		activity.context.startActivity(new Intent(activity.context,IUAboutAppActivity.class));
	}

}
