/*
 * Cancel callback for the switch-account dialog; it only closes the dialog, leaving the current
 * account and screen unchanged.
 */
package com.iu.activity;

import com.iu.dialog.BaseDialog;

class SwitchAccountCancelListener implements BaseDialog.CancelListener{

	final AboutSwitchAccountClickListener owner;

	SwitchAccountCancelListener(AboutSwitchAccountClickListener owner,BaseDialog dialog){
		
		this.owner = owner;
		this.dialog = dialog;
	}
	
	private final BaseDialog dialog;
	@Override
	public void onCancel() {
		dialog.cancel();
	}

}
