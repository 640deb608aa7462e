/*
 * Confirm-button handler for EducationCheckDialog. It checks the student id, then the password,
 * then the check code when the dialog has one, and sends the login request only when all of them
 * are non-empty. The first empty field shows a toast and stops.
 */
package com.iu.dialog;

import android.widget.Toast;

class LoginConfirmListener implements BaseDialog.ConfirmListener
{
	final EducationCheckDialog dialog;

	LoginConfirmListener(EducationCheckDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onConfirm()
	{
		String studentId = dialog.studentIdInput.getText().toString().trim();
		// Each field is written back trimmed, so stray spaces vanish from the input even when
		// validation fails.
		dialog.studentIdInput.setText(studentId);
		
		if (studentId.length() == 0)
		{
			Toast.makeText(dialog.context, "教务账号不能为空", Toast.LENGTH_LONG).show();
		}
		else
		{
			String password = dialog.passwordInput.getText().toString().trim();
			dialog.passwordInput.setText(password);
			
			if (password.length() == 0)
			{
				Toast.makeText(dialog.context, "教务密码不能为空", Toast.LENGTH_LONG).show();
			}
			else
			{
				// Stays null when the dialog has no check code, and is passed as null to
				// verifyTeachingAccount.
				String checkCode = null;
				
				if (dialog.hasCheckCode)
				{
					checkCode = dialog.checkCodeInput.getText().toString().trim();
					dialog.checkCodeInput.setText(checkCode);

					if (checkCode.length() == 0)
					{
						Toast.makeText(dialog.context, "验证码不能为空", Toast.LENGTH_LONG).show();
						
						return;
					}
				}
				
				dialog.loginRequest.verifyTeachingAccount(dialog.cookie, checkCode, studentId, password);
			}
		}
	}
}
