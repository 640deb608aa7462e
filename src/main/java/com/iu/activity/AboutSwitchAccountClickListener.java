/*
 * Click handler that asks for confirmation before switching accounts. It builds a BaseDialog with
 * a question and attaches SwitchAccountOkListener and SwitchAccountCancelListener, each given the
 * dialog so it can close it.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.BaseDialog;

class AboutSwitchAccountClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutSwitchAccountClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		BaseDialog dialog = new BaseDialog(activity.context);
		dialog.showMessage("你确定要切换账号？");
		dialog.setConfirmListener(new SwitchAccountOkListener(this,dialog));
		dialog.setCancelListener(new SwitchAccountCancelListener(this,dialog));
		dialog.show();
	}
}
