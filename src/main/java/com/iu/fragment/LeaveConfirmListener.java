package com.iu.fragment;

import com.iu.dialog.BaseDialog;

/**
 * Reaches the fragment through owner.owner; its branch must match the prompt
 * LeaveClassClickListener chose.
 */
class LeaveConfirmListener implements BaseDialog.ConfirmListener{
	final LeaveClassClickListener owner;LeaveConfirmListener(LeaveClassClickListener owner,BaseDialog dialog){this.owner=owner;this.dialog=dialog;}
	private final BaseDialog dialog;
	@Override
	public void onConfirm() {
		// the class owner dissolves the class, any other member leaves it
		if(owner.owner.classInfo.ownerId.equals(owner.owner.userInfo.uid))owner.owner.presenter.dissolveClass();
		else owner.owner.presenter.quitClass();
		dialog.cancel();
	}
}
