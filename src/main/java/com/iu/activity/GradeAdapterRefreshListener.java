/*
 * Refreshes the grade list adapter and then opens the grade spinner in code when its trigger view
 * is clicked.
 */
package com.iu.activity;

import android.view.View;

import com.iu.adapter.TextListAdapter;

class GradeAdapterRefreshListener implements View.OnClickListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	private final TextListAdapter adapter;
	
	GradeAdapterRefreshListener(IURegisterStepTwoNoCheckoutActivity context, 
			TextListAdapter adp) {
		activity = context;
		adapter = adp;
	}
	
	@Override
	public void onClick(View v) {
        // Notifying first lets the dropdown show the current list contents.
        adapter.notifyDataSetChanged();
        activity.gradeSpinner.performClick();
	}
	
}
