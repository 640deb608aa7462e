/*
 * Click handler that opens IUFollowerActivity with EXTRA_MODE set to MODE_FANS; it differs from
 * AboutFollowerClickListener only in that mode value.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutFollowingClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutFollowingClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity.context , IUFollowerActivity.class);
        intent.putExtra(IUFollowerActivity.EXTRA_MODE, IUFollowerActivity.MODE_FANS);
        activity.context.startActivity(intent);

	}

}
