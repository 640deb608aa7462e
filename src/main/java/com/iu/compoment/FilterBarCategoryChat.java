/*
 * Type popup choice: it closes the popup, sets typeId to "13" and relabels the type button, then
 * rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarCategoryChat implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarCategoryChat(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "13";
		this.bar.allTypeButton.setText("杂谈");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
