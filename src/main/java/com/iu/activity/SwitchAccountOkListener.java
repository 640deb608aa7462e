/*
 * Confirm callback for the switch-account dialog. It calls ActivityStack.finishAll, starts
 * IULoginActivity, closes the dialog, and then finishes and logs out the about-me activity reached
 * through its owning click handler.
 */
package com.iu.activity;

import android.content.Intent;

import com.iu.dialog.BaseDialog;

class SwitchAccountOkListener implements BaseDialog.ConfirmListener{

	final AboutSwitchAccountClickListener owner;

	SwitchAccountOkListener(AboutSwitchAccountClickListener owner,BaseDialog dialog){
		
		this.owner = owner;
		this.dialog = dialog;
	}
	
	private final BaseDialog dialog;
	
	@Override
	public void onConfirm() {
	
		com.ZalteZa.d.ActivityStack.finishAll();

		Intent intent = new Intent(owner.activity.context,
				IULoginActivity.class);

		// Order: start login, close the dialog, finish, then call logout.
		owner.activity.context.startActivity(intent);
		dialog.cancel();
		owner.activity.finish();
		owner.activity.logout();
	}

}
