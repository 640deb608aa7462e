/*
 * Opens a university picker dialog for the group search screen and registers the activity as the
 * listener for the chosen school.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.UniversityPickerDialog;

/**
 * 弹出{@link UniversityPickerDialog}的事件响应类, 选择结果交给{@link IUSearchGroupActivity}.
 * @see {@link UniversityPickerDialog}
 *
 */
class SearchGroupDialogListener implements View.OnClickListener {
	final IUSearchGroupActivity activity;
	
	SearchGroupDialogListener(IUSearchGroupActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		UniversityPickerDialog dialog = new UniversityPickerDialog(activity.context, false);
		
		dialog.setSchoolListener(activity);
		dialog.show();
	}

}
