/*
 * Type popup choice: it closes the popup, sets typeId to "4" and relabels the type button, then
 * rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarCategoryMatch implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarCategoryMatch(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "4";
		this.bar.allTypeButton.setText("比赛");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
