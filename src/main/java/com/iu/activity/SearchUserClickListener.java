/*
 * Validates the search keyword and, when it is not empty, starts the user list view's refresh.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.util.KeyboardHelper;

/**
 * [搜索]按钮被点击后的事件响应者
 * @see {@link IUSearchUserActivity#searchEdit}
 *
 */
class SearchUserClickListener implements View.OnClickListener {
	final IUSearchUserActivity activity;
	
	SearchUserClickListener(IUSearchUserActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchEdit.getText().toString().trim();
		// Writing the trimmed text back keeps the field equal to the keyword that is used.
		activity.searchEdit.setText(activity.keyword);
		if (activity.keyword.length() == 0) {
			Toast.makeText(activity.context, "查询的关键字不能为空!", Toast.LENGTH_LONG).show();
		} else {
			activity.userListView.startRefresh();
		}
		
		// The keyboard is hidden whether or not the keyword was empty.
		KeyboardHelper.hideSoftInput(activity.context, activity.searchEdit); // hide soft keyboard
	}
}
