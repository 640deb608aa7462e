/*
 * University popup entry: it closes the popup and opens the selector dialog so another university
 * can be picked.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarSchoolOpen implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarSchoolOpen(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.univPopup.dismiss();
		this.bar.univSelector.show();
	}
}
