/*
 * Type popup choice: it closes the popup, clears typeId to an empty string and resets the type
 * button's label, then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTypeAll implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTypeAll(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "";
		this.bar.allTypeButton.setText("全部类型");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
