/*
 * Click handler that opens IUAccountHomePageActivity for the uid held in the activity's
 * userManager, which is read when the click happens and passed as UID_EXTRA.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutHomePageClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutHomePageClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity.context , IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA,
                activity.userManager.uid);
		activity.context.startActivity(intent);
	}
}
