/*
 * Records the academy id chosen in the academy spinner, and resets it to 0 when nothing is
 * selected.
 */
package com.iu.dialog;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectListener implements AdapterView.OnItemSelectedListener{

	final UniversityPickerDialog owner;
	
	DistrictSelectListener(UniversityPickerDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes owner.academies, which CitySelectListener rebuilds together with
		// the adapter.
		owner.academyIndex = owner.academies.get(position).academyId; 
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		owner.academyIndex = 0;
	}

}
