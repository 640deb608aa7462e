/*
 * Same behaviour as UserProfileClickListener: the bound string is sent under UID_EXTRA when
 * IUAccountHomePageActivity is started from the adapter's context.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;

class UserProfileNameClickListener implements View.OnClickListener {

	UserProfileNameClickListener(IUMessageOutsideAdapter adapter, String userName) {
		this.adapter = adapter;
		this.userName = userName;
	}

	final IUMessageOutsideAdapter adapter;
	private final String userName;

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, IUAccountHomePageActivity.class);
		i.putExtra(IUAccountHomePageActivity.UID_EXTRA, userName);
		adapter.context.startActivity(i);
	}
}
