/*
 * Type popup choice: it closes the popup, sets typeId to "5" and relabels the type button, then
 * rebuilds the condition string and announces the change.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarCategoryActivity implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarCategoryActivity(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "5";
		this.bar.allTypeButton.setText("活动");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
