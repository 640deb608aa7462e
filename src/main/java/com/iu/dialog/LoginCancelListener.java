/*
 * Cancel-button handler for EducationCheckDialog that cancels the dialog.
 */
package com.iu.dialog;

class LoginCancelListener implements BaseDialog.CancelListener
{
	final EducationCheckDialog dialog;

	LoginCancelListener(EducationCheckDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onCancel()
	{
		dialog.cancel();
	}
}
