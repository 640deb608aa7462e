/*
 * On confirm, trims the feedback text and writes it back into the field. It then shows a toast
 * when the text is empty, or submits it otherwise.
 */
package com.iu.dialog;

import android.widget.Toast;

class SubmitFeedbackListener implements BaseDialog.ConfirmListener{

	final FeedbackDialog owner;
	
	SubmitFeedbackListener(FeedbackDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onConfirm() {
		String feedback = owner.feedbackInput.getText().toString().trim();
		// Writing the text back clears input that was only whitespace from the field.
		owner.feedbackInput.setText(feedback);
		if (feedback.length() == 0) {
			Toast.makeText(owner.context, "反馈信息不能为空!", Toast.LENGTH_LONG).show();
		} else {
			owner.feedbackRequest.submitFeedback(feedback);
		}
	}

}
