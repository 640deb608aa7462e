/*
 * Click handler for the about-me screen that opens IUPublishPersonalMessageActivity, using the
 * context held by the owning IUAboutMeActivity, with no extras.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutPersonalMessageClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutPersonalMessageClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.context.startActivity(new Intent(activity.context , IUPublishPersonalMessageActivity.class));
	}
	
}
