/*
 * Handles a tap on a class row's join button by showing a BaseDialog that asks the user to confirm
 * joining that class by name.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.dialog.BaseDialog;
import com.iu.model.ClassInfo;

class JoinClickListener implements View.OnClickListener {

	final RelevantClassAdapter adapter;
	private final ClassInfo classInfo;

	JoinClickListener(RelevantClassAdapter adapter, ClassInfo classInfo) {

		this.adapter = adapter;
		this.classInfo = classInfo;
	}

	@Override
	public void onClick(View v) {

		// 确认弹框
		BaseDialog dialog = new BaseDialog(adapter.context5);
		dialog.showMessage("你确定要加入[" + classInfo.className + "]吗?");
		// Confirming hands classInfo to JoinConfirmListener, while cancelling only closes the
		// dialog; both listeners get the dialog so they can close it.
		dialog.setConfirmListener(new JoinConfirmListener(this, classInfo, dialog));
		dialog.setCancelListener(new JoinCancelListener(this, dialog));
		dialog.show();
	}
}
