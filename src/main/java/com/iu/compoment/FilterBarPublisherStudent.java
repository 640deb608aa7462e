/*
 * Publisher popup choice: it closes the popup, sets publisherFilter to "D" and relabels the
 * publisher button, then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarPublisherStudent implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarPublisherStudent(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.publisherPopup.dismiss();
		this.bar.publisherFilter = "D";
		this.bar.publisherButton.setText("学生");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
