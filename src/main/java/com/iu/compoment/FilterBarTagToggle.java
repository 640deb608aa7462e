/*
 * Opens the label popup below the type button, or, if any filter popup is already showing, closes
 * the popups instead.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTagToggle implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTagToggle(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (this.bar.isPopupShowing()) {
			this.bar.dismissPopups();
		} else
			this.bar.labelPopup.showAsDropDown(this.bar.allTypeButton);
	}
}
