/*
 * Type popup choice: it closes the popup, sets typeId to "10" and relabels the type button, then
 * rebuilds the condition string and announces the change.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarCategoryRecruit implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarCategoryRecruit(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "10";
		this.bar.allTypeButton.setText("招新");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
