/*
 * Type popup choice: it closes the popup, sets typeId to "1" and relabels the type button, then
 * rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTypeNews implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTypeNews(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.typePopup.dismiss();
		this.bar.typeId = "1";
		this.bar.allTypeButton.setText("新闻");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
