package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.tech.R;
import com.multi.pic.PictureSelection;

/**
 * <b>[发表]</b>按钮被点击后的响应者
 */
class PersonalPublishSubmitListener implements View.OnClickListener {
	final IUPublishPersonalMessageActivity activity;
	
	PersonalPublishSubmitListener(IUPublishPersonalMessageActivity context) {
		activity = context;
	}
	

	/**
	 * Checks run in a fixed order and stop at the first failure: title, content, label, then
	 * category. Only after all pass are the pictures uploaded or the message published.
	 */
	@Override
	public void onClick(View arg0) {
		// only show a tip while a publishing is in progress.
		if (activity.isPublishing) {
			Toast.makeText(activity.context, 
					activity.context.getResources().getString(R.string.Publishing_Tip), 
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// title must not be empty.
		activity.title = activity.titleEdit.getText().toString().trim();
		activity.titleEdit.setText(activity.title);
		if (activity.title.length() == 0) {
			Toast.makeText(activity.context, "标题不能为空!", Toast.LENGTH_LONG).show();
			return;
		}
		
		// content must not be empty.
		activity.content = activity.contentEdit.getText().toString().trim();
		activity.contentEdit.setText(activity.content);
		if (activity.content.length() == 0) {
			Toast.makeText(activity.context, "内容不能为空!", Toast.LENGTH_LONG).show();
			return;
		}
		
		// at least one label must be selected
		if (activity.labelId == null || activity.labelId.length() == 0) {
			// A null labelId and an empty one both count as no label chosen.
			Toast.makeText(activity.context, "至少选择一个标签!", Toast.LENGTH_LONG).show();
			return;
		}
		
		// category follows the checked radio button: 0 for everyone, 1 otherwise
		if (activity.typeGroup.getCheckedRadioButtonId() == R.id.rbtn_activity_publish_personal_message_for_all) {
			// Category is 0 when the "for all" button is checked. Any other state, including
			// nothing checked, gives 1.
			activity.category = 0;
		} else {
			activity.category = 1;
		}
		
		// upload the pictures first if there are any.
		if (PictureSelection.hasPictures()) {
			activity.uploadHelper.uploadPictures();
		} else {
			activity.publish(); // publish directly
		}
	}
	
}
