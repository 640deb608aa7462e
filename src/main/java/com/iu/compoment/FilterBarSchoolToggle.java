/*
 * Opens the university popup below the university button, or, if any filter popup is already
 * showing, closes the popups instead.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarSchoolToggle implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarSchoolToggle(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (this.bar.isPopupShowing()) {
			this.bar.dismissPopups();
		} else
			this.bar.univPopup.showAsDropDown(this.bar.univButton);
	}
}
