/*
 * Click handler for the about-me screen that opens IUPrivateLetterActivity, using the context held
 * by the owning IUAboutMeActivity, with no extras.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutPrivateLetterClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutPrivateLetterClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.context.startActivity(new Intent(activity.context,IUPrivateLetterActivity.class));
	}
}
