/*
 * Starts IUClubListActivity using the context of the IUGroupAdapter the handler was built with,
 * and ignores the tapped view.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUClubListActivity;

class ClubListClickListener implements View.OnClickListener {

	ClubListClickListener(IUGroupAdapter adapter) {
		this.adapter = adapter;
	}

	final IUGroupAdapter adapter;

	@Override
	public void onClick(View v) {

		adapter.context.startActivity(new Intent(adapter.context, IUClubListActivity.class));
	}

}
