/*
 * Shows a confirmation dialog about the class. If the current user's uid equals the class ownerId,
 * the prompt asks about dissolving the class, otherwise about leaving it. The confirm and cancel
 * listeners receive the same dialog so each can close it.
 */
package com.iu.fragment;

import android.view.View;

import com.iu.dialog.BaseDialog;

class LeaveClassClickListener implements View.OnClickListener{
	final IUClassMemberFragment owner;LeaveClassClickListener(IUClassMemberFragment owner){this.owner=owner;}
	@Override
	public void onClick(View v) {
		BaseDialog dialog = new BaseDialog(owner.fragmentContext);
		if(owner.classInfo.ownerId.equals(owner.userInfo.uid))dialog.showMessage("你确定要解散班级吗？");
		else dialog.showMessage("你确定要离开班级吗？");
		dialog.setConfirmListener(new LeaveConfirmListener(this, dialog));
		dialog.setCancelListener(new LeaveCancelListener(this, dialog));
		dialog.show();
	}
}
