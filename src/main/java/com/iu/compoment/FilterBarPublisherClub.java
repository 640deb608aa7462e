/*
 * Publisher popup choice: it closes the popup, sets publisherFilter to "C" and relabels the
 * publisher button, then rebuilds and announces the condition.
 */
package com.iu.compoment;

import android.view.View;

class FilterBarPublisherClub implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarPublisherClub(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.publisherPopup.dismiss();
		this.bar.publisherFilter = "C";
		this.bar.publisherButton.setText("社团");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
