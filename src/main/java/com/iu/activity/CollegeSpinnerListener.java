/*
 * Copies the college spinner's selection into the registration step-two activity: the chosen
 * item's id goes into academySelected and its name into the display text.
 */
package com.iu.activity;

import android.view.View;
import android.widget.AdapterView;

class CollegeSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final IURegisterStepTwoNoCheckoutActivity activity;
	
	CollegeSpinnerListener(IURegisterStepTwoNoCheckoutActivity context) {
		activity = context;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
        // 0 marks that no college is chosen.
        activity.academySelected = 0; // reset state
        activity.academyText.setText("");
	}

	@Override
	public void onItemSelected(AdapterView<?>  arg0, View  arg1, int  arg2, long  arg3) {
		// arg2 is a position in academyList, so that list must be in the same order as the
		// spinner's items.
		activity.academySelected = activity.academyList.get( arg2).academyId;
		activity.academyText.setText(activity.academyList.get( arg2).academyName);
	}

}
