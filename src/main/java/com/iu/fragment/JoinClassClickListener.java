/*
 * Opens IUGetRelevantClassActivity using the owning NoClassFragment's context, which is set by the
 * time onActivityCreated attaches this listener to the join button.
 */
package com.iu.fragment;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUGetRelevantClassActivity;

class JoinClassClickListener implements View.OnClickListener{
	final NoClassFragment owner;JoinClassClickListener(NoClassFragment owner){this.owner=owner;}
	@Override
	public void onClick(View v) {
		Intent intent =new Intent(owner.context,IUGetRelevantClassActivity.class);
		owner.context.startActivity(intent);
	}
}
