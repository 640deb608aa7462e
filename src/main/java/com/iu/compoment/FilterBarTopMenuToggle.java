/*
 * Opens the type popup below the publisher button, or, if any filter popup is already showing,
 * closes the popups instead.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTopMenuToggle implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTopMenuToggle(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (this.bar.isPopupShowing()) {
			this.bar.dismissPopups();
		} else
			this.bar.typePopup.showAsDropDown(this.bar.publisherButton);
	}
}
