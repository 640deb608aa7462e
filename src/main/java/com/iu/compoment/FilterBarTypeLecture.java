/*
 * Type popup choice: it closes the popup, sets typeId to "3" and relabels the type button, then
 * rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTypeLecture implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTypeLecture(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "3";
		this.bar.allTypeButton.setText("讲座");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
