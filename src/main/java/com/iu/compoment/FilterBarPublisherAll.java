/*
 * Publisher popup choice: it closes the popup, relabels the publisher button and sets
 * publisherFilter to an empty string, then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarPublisherAll implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarPublisherAll(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.publisherPopup.dismiss();
		this.bar.publisherButton.setText("全部发布者");
		this.bar.publisherFilter = "";
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
