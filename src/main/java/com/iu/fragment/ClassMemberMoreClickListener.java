/*
 * Click handler that asks the owning IUClassMemberFragment's classActivity to show its confirm
 * dialog. It keeps no state of its own.
 */
package com.iu.fragment;

import android.view.View;

class ClassMemberMoreClickListener implements View.OnClickListener{
	final IUClassMemberFragment owner;ClassMemberMoreClickListener(IUClassMemberFragment owner){this.owner = owner;}
	@Override
	public void onClick(View v) {
		owner.classActivity.showConfirmDialog();
	}
}
