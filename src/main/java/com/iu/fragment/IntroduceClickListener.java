/*
 * Opens an UpdateInfoDialog for the "introduce" field, on the owner's fragmentContext, prefilled
 * with the current text of the owner's introView.
 */
package com.iu.fragment;

import android.view.View;

import com.iu.dialog.UpdateInfoDialog;

class IntroduceClickListener implements View.OnClickListener{
	final IUClassMemberFragment owner;IntroduceClickListener(IUClassMemberFragment owner){this.owner=owner;}
	@Override
	public void onClick(View v) {
		UpdateInfoDialog dialog = new UpdateInfoDialog(owner.fragmentContext,"introduce",owner.introView.getText().toString());
		dialog.show();
	}
}
