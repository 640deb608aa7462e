/*
 * Dialog that collects up to 1000 characters of feedback and sends them through FeedbackSubmitter.
 * On confirm, SubmitFeedbackListener sends the trimmed text. The dialog closes only when the
 * server answers on the feedback path with succeed == 1, so a failed submission keeps the dialog
 * open with its text for another try. Cancel closes it directly.
 */
package com.iu.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.iu.config.ApiPaths;
import com.iu.config.FeedbackSubmitter;
import com.iu.model.Status;
import com.iu.tech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDialog extends BaseDialog implements
		com.ZalteZa.d.ResponseListener {

	Context context;
	EditText feedbackInput;
	private View contentView;

	FeedbackSubmitter feedbackRequest;

	public FeedbackDialog(Context context) {
		
		super(context);
		this.context = context;

		feedbackRequest = new FeedbackSubmitter(this.context);
		// The dialog is its own request callback, so responses arrive in onResponse.
		feedbackRequest.addResponseListener(this);

		setContentLayout(R.layout.iu_dg_feedback);
		contentView = getContentView();
		setTitle("请填写反馈信息");

		feedbackInput = (EditText) contentView.findViewById(R.id.et_dg_feedback);
		// LengthFilter caps the input at 1000 characters, so longer typed or pasted text is cut at
		// the limit.
		feedbackInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });

		setConfirmListener(new SubmitFeedbackListener(this));
		
		setCancelListener(new CancelFeedbackListener(this));

	}

	@Override
	public void onResponse(String url, JSONObject json, com.androidquery.callback.AjaxStatus response)
			throws JSONException {
		Status status = Status.fromJson(json.optJSONObject("status"));
		if (status.succeed == 1) {
			// Only a reply on the feedback path closes the dialog; successful replies on other
			// paths are ignored.
			if (url.endsWith(ApiPaths.feedbackPath)) {
				this.cancel();

			}
		}
	}

}
