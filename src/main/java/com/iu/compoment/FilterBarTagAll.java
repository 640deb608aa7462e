/*
 * Label popup choice: it closes the popup, clears labelFilter to an empty string and relabels the
 * label button, then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarTagAll implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTagAll(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.labelPopup.dismiss();
		this.bar.labelFilter = "";
		this.bar.labelButton.setText("全部标签");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
