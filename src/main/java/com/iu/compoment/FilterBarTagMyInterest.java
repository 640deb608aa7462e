/*
 * Label popup choice: it closes the popup and starts IUMyInterestActivity in its tag-selection
 * mode. No filter field is changed and no condition is rebuilt here.
 */
package com.iu.compoment;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUMyInterestActivity;

class FilterBarTagMyInterest implements View.OnClickListener {
	final MessageFilterBar bar;

	FilterBarTagMyInterest(MessageFilterBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		this.bar.labelPopup.dismiss();
		Intent myInterest = new Intent(this.bar.context,
				IUMyInterestActivity.class);
		myInterest.putExtra(IUMyInterestActivity.EXTRA_MODE,
				IUMyInterestActivity.MODE_SELECT_TAGS);
		this.bar.context.startActivity(myInterest);
	}
}
