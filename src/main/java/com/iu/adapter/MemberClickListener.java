/*
 * Opens IUAccountHomePageActivity for a tapped group member, passing member.uid under UID_EXTRA.
 * GroupMemberAdapter creates one per bind, so the uid is that of the member the row showed when it
 * was bound.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.GroupMember;

class MemberClickListener implements View.OnClickListener {

	MemberClickListener(GroupMemberAdapter adapter, GroupMember member) {
		this.adapter = adapter;
		this.member = member;
	}

	final GroupMemberAdapter adapter;
	private final GroupMember member;

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, IUAccountHomePageActivity.class);
        i.putExtra(IUAccountHomePageActivity.UID_EXTRA, member.uid);
        adapter.context.startActivity(i);
	}

}
