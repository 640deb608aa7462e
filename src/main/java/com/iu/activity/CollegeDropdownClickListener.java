package com.iu.activity;

import android.view.View;
import android.widget.Toast;

class CollegeDropdownClickListener implements View.OnClickListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	
	CollegeDropdownClickListener(IURegisterStepTwoNoCheckoutActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
        // academyLoaded is 0 while loading and -1 after a failed load. Any other value means the
        // list is ready.
        if (activity.academyLoaded == 0) { // the loading hasn't finished
        	 Toast.makeText(activity.context, "学院列表还在加载中，请稍后!", Toast.LENGTH_LONG).show();
        	 return;
        }
        
	    // loading failed: reload the data and set it in non-loaded state.
        if (activity.academyLoaded == -1) {
        	Toast.makeText(activity.context, "正在重新加载学院列表，请稍后!", Toast.LENGTH_LONG).show();
       	    // Reset to 0 before reloading so that further clicks wait instead of starting another
       	    // load.
       	    activity.academyLoaded = 0;
            activity.academyManager.loadColleges(activity.univsSelected);
            return;
        }
        
        // use the loaded data.
        activity.academyAdapter.notifyDataSetChanged();
        activity.academySpinner.performClick();
	}
	
}
