/*
 * On tap, asks the IUFollowerAdapter's helper to follow the bound follower, passing that
 * follower's displayedUid.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.model.Follower;

class FollowerFollowListener implements View.OnClickListener {

	FollowerFollowListener(IUFollowerAdapter adapter, Follower user) {
		this.adapter = adapter;
		follower = user;
	}

	final IUFollowerAdapter adapter;
	private final Follower follower;

	@Override
	public void onClick(View arg0) {
		
		adapter.helper.followUser(follower.displayedUid);
		
	}
	
}
