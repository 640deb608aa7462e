/*
 * Publisher popup choice: it closes the popup, relabels the publisher button and sets
 * publisherFilter to "A", then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarPublisherSchool implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarPublisherSchool(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.publisherPopup.dismiss();
		this.bar.publisherButton.setText("学校");
		this.bar.publisherFilter = "A";
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
