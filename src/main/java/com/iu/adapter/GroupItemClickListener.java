/*
 * Opens IUGroupActivity for one group when its row is tapped. The group's groupId goes under
 * EXTRA_GROUP_ID, and the group is fixed when the adapter creates the listener.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUGroupActivity;
import com.iu.model.Group;

class GroupItemClickListener implements View.OnClickListener {

	GroupItemClickListener(IUGroupAdapter adapter, Group group) {
		this.adapter = adapter;
		this.group = group;
	}

	final IUGroupAdapter adapter;
	private final Group group;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, IUGroupActivity.class);
		intent.putExtra(IUGroupActivity.EXTRA_GROUP_ID, group.groupId);
		adapter.context.startActivity(intent);
	}

}
