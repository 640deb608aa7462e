/*
 * Copies the selected grade into the step-two activity, parsing the list entry as a number for
 * gradeIndex and showing the same string as text.
 */
package com.iu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class GradeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	/**
	 * Raw list of grade strings; each entry must parse as an int, e.g. "3" gives gradeIndex 3, or
	 * selecting it throws NumberFormatException.
	 */
	private final ArrayList grades;
	
	GradeSpinnerListener(IURegisterStepTwoNoCheckoutActivity context, 
			ArrayList gradeList) {
		activity = context;
		grades = gradeList;
	}

	@Override
	public void onItemSelected(AdapterView<?>  arg0, View  arg1, int  arg2, long  arg3) {
		activity.gradeIndex = Integer.parseInt((String) grades.get( arg2));
		activity.gradeText.setText((CharSequence) grades.get( arg2));
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	    // 0 means no grade, which RegisterSubmitListener rejects.
	    activity.gradeIndex = 0;
        activity.gradeText.setText("");
	}
	
}
