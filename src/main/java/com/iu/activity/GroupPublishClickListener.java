package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.tech.R;
import com.multi.pic.PictureSelection;

/**
 * {@link IUPublishGroupMessageActivity}中<b>[发表]</b>按钮的事件响应者
 */
class GroupPublishClickListener implements View.OnClickListener {
	final IUPublishGroupMessageActivity activity;
	
	GroupPublishClickListener(IUPublishGroupMessageActivity context) {
		activity = context;
	}

	/**
	 * Ignores the click while a publish is in progress. Otherwise it trims both fields and writes
	 * the trimmed text back, so the user sees exactly what will be sent.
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
		
		// Trimming comes before the empty checks, so a title or content of only whitespace counts
		// as empty.
		activity.title = activity.titleEdit.getText().toString().trim();
		activity.titleEdit.setText(activity.title);
		activity.content = activity.contentEdit.getText().toString().trim();
		activity.contentEdit.setText(activity.content);
		
		// title must not be empty.
		if (activity.title.length() == 0) {
			Toast.makeText(activity.context, "标题不能为空!", Toast.LENGTH_LONG).show();
		} 
		// content must not be empty.
		else if (activity.content.length() == 0) {
			Toast.makeText(activity.context, "内容不能为空!", Toast.LENGTH_LONG).show();
		} else if (PictureSelection.hasPictures()) {
			// upload the pictures first.
			activity.uploadHelper.uploadPictures();
		} else {
			// publish directly.
			activity.publish();
		}
	}

}
