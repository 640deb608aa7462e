/*
 * Confirm action for the join dialog. It calls fetchClassDetail with the class's classId on the
 * adapter's ClassApi, which it reaches through the originating JoinClickListener, and then cancels
 * the dialog.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;
import com.iu.model.ClassInfo;

class JoinConfirmListener implements BaseDialog.ConfirmListener {
	
	final JoinClickListener clickListener;
	private final ClassInfo classInfo;
	private final BaseDialog dialog;

	JoinConfirmListener(JoinClickListener clickListener, ClassInfo classInfo,BaseDialog dialog) {
		
		this.clickListener=clickListener;
		this.classInfo=classInfo;
		this.dialog=dialog;
	}

	@Override
	public void onConfirm() {
		clickListener.adapter.classService.fetchClassDetail(classInfo.classId);
		dialog.cancel();
	}

}
