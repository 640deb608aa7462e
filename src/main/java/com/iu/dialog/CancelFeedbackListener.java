/*
 * Closes the owning FeedbackDialog when its cancel action fires, so nothing is submitted.
 */
package com.iu.dialog;

class CancelFeedbackListener implements BaseDialog.CancelListener{

	final FeedbackDialog owner;
	
	CancelFeedbackListener(FeedbackDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onCancel() {
		owner.cancel();
	}
	
}
