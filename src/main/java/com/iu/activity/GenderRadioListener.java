/*
 * Records the chosen gender on the step-two activity as an int flag.
 */
package com.iu.activity;

import android.widget.RadioGroup;

import com.iu.tech.R;

class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
	final IURegisterStepTwoNoCheckoutActivity activity;
	
	GenderRadioListener(IURegisterStepTwoNoCheckoutActivity context) {
		activity = context;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// The boy button maps to 1; any other checked id, including -1 when the group is cleared,
		// maps to 0.
		if (arg1 == R.id.rbtn_registersteptwonocheckout_boy) {
			activity.gender = 1;
		} else {
			activity.gender = 0;
		}
	}

}
