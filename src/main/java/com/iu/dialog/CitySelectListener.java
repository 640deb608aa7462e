/*
 * Reacts to a university choice in the picker dialog by recording the university's id. When
 * academies are shown, it also reloads that university's academies from the college database and
 * binds a new adapter to the academy spinner. The spinner position indexes owner.univs, so that
 * list must match the adapter the university spinner currently holds.
 */
package com.iu.dialog;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.iu.adapter.TextCardAdapter;
import com.iu.database.CollegeDatabaseHelper;
import com.iu.model.AcademyEntry;

import java.util.ArrayList;

class CitySelectListener implements AdapterView.OnItemSelectedListener{

	final UniversityPickerDialog owner;
	
	CitySelectListener(UniversityPickerDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is mapped through owner.univs, so the stored value is the database id and
		// not the spinner position.
		owner.univIndex = owner.univs.get(position).id; 
		if(owner.showAcademy){
			owner.academies.clear();
			owner.academies=new ArrayList<AcademyEntry>();
			CollegeDatabaseHelper dbHelper = new CollegeDatabaseHelper(owner.context);
			Cursor c=null;
			// The finally block closes the cursor and the helper even when the query or a row read
			// throws.
			try{
				c=dbHelper.queryAcademies(owner.univIndex);
				while(c.moveToNext()){
					AcademyEntry academy = new AcademyEntry(c.getInt(0), c.getString(1), c.getInt(2));
					owner.academies.add(academy);
				}
			}finally{
				if(c!=null) c.close();
				dbHelper.close();
			}
			// A new adapter is needed because academies was replaced by a new list rather than
			// refilled.
			owner.academyAdapter=new TextCardAdapter(owner.context, owner.academies);
			owner.academySpinner.setAdapter(owner.academyAdapter);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Both choices are reset to 0, which ConfirmAreaListener then passes on unchanged.
		owner.univIndex = 0;
		owner.academyIndex = 0;
	}

}
