/*
 * Type popup choice: it closes the popup, sets typeId to "12" and relabels the type button, then
 * rebuilds the condition string and announces the change.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarCategoryClubIntro implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarCategoryClubIntro(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "12";
		this.bar.allTypeButton.setText("社团介绍");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
