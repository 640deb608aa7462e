/*
 * Picks the response to a tap from the adapter's dataManager.checkout: 0 starts IUNoClassActivity,
 * and any other value shows a JoinVerifyDialog instead.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUNoClassActivity;
import com.iu.dialog.JoinVerifyDialog;

class NoClassClickListener implements View.OnClickListener {

	NoClassClickListener(IUGroupAdapter adapter) {
		this.adapter = adapter;

	}

	final IUGroupAdapter adapter;

	@Override
	public void onClick(View v) {

		if (adapter.dataManager.checkout == 0) {
			adapter.context.startActivity(new Intent(adapter.context, IUNoClassActivity.class));
		} else {
			new JoinVerifyDialog(adapter.context).show();
		}

	}

}
