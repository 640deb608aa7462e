/*
 * On a province choice, records the province's id, loads its universities from the college
 * database and binds a new adapter to the university spinner. The university list is replaced
 * rather than refilled, so CitySelectListener's positions refer to the new list once the new
 * adapter is bound.
 */
package com.iu.dialog;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.iu.adapter.TagTextAdapter;
import com.iu.database.CollegeDatabaseHelper;
import com.iu.model.University;

import java.util.ArrayList;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener{

	final UniversityPickerDialog owner;
	
	ProvinceSelectListener(UniversityPickerDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		owner.univs.clear();
		owner.univs=new ArrayList<University>();
		CollegeDatabaseHelper dbHelper = new CollegeDatabaseHelper(owner.context);
		// The position is mapped through owner.provinces, so the stored value is that row's id.
		owner.provinceIndex = owner.provinces.get(position).id; 
		Cursor c=dbHelper.queryUniversities(owner.provinceIndex);
		while(c.moveToNext()){
			// Columns are read by position: an int id, a string name, then a further int.
			University univ = new University(c.getInt(0), c.getString(1), c.getInt(2));
			owner.univs.add(univ);
		}
		c.close();
		dbHelper.close();
		owner.univAdapter=new TagTextAdapter(owner.context, owner.univs);
		owner.univSpinner.setAdapter(owner.univAdapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// All three choices are reset to 0, since the university and academy both depend on the
		// province.
		owner.provinceIndex = 0;
		owner.univIndex = 0;
		owner.academyIndex = 0;
	}

}
