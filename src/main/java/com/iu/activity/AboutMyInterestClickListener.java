/*
 * Click handler that opens IUMyInterestActivity with EXTRA_MODE set to MODE_MY_INTEREST; unlike
 * its sibling handlers, it packs the mode into a Bundle and starts the activity directly rather
 * than through activity.context.
 */
package com.iu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AboutMyInterestClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutMyInterestClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity ,  IUMyInterestActivity.class);
		Bundle bundle = new Bundle();
        bundle.putInt(IUMyInterestActivity.EXTRA_MODE, IUMyInterestActivity.MODE_MY_INTEREST);
        intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
