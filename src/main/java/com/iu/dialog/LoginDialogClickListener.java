/*
 * Click handler that asks its EducationCheckDialog for a new check code through requestCheckCode.
 */
package com.iu.dialog;

import android.view.View;

class LoginDialogClickListener implements View.OnClickListener
{
	final EducationCheckDialog dialog;

	LoginDialogClickListener(EducationCheckDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.requestCheckCode();
	}
}
