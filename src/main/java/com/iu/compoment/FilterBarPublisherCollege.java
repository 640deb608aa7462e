/*
 * Publisher popup choice for filter "B", allowed only when the selected universityId equals the
 * user's univsId. For any other university it shows a long toast and returns early, leaving the
 * filter, the label and the condition unchanged.
 */
package com.iu.compoment;

import android.view.View;
import android.widget.Toast;

class FilterBarPublisherCollege implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarPublisherCollege(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.publisherPopup.dismiss();
		// colleges can only be chosen as publisher for the user's own school
		if (this.bar.universityId == this.bar.userInfo.univsId)
			this.bar.publisherFilter = "B";
		else {
			Toast.makeText(this.bar.context, "筛选其他学校的信息时不能选择发布者为学院!",
					Toast.LENGTH_LONG).show();
			return;
		}

		this.bar.publisherButton.setText("学院");
		this.bar.buildConditionStr();
		this.bar.notifyConditionChanged();
	}
}
