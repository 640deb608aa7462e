/*
 * Click handler that opens IUFollowerActivity with EXTRA_MODE set to MODE_FOLLOWING, so the target
 * screen receives its list mode through that extra.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class AboutFollowerClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutFollowerClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity.context , IUFollowerActivity.class);
        intent.putExtra(IUFollowerActivity.EXTRA_MODE, IUFollowerActivity.MODE_FOLLOWING);
        activity.context.startActivity(intent);
	}

}
