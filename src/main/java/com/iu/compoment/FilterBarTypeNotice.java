/*
 * Type popup choice: it closes the popup, sets typeId to "2" and relabels the type button, then
 * rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTypeNotice implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTypeNotice(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "2";
		this.bar.allTypeButton.setText("通知");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
