package com.iu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches as the user types: a keyword that differs from the one last searched starts a new
 * search through the list refresh. The refresh writes the trimmed keyword back into the field,
 * which then equals the searched keyword, so it starts nothing further.
 */
class SearchUserTextWatcher implements TextWatcher {

	final IUSearchUserActivity activity;

	SearchUserTextWatcher(IUSearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();
		// An emptied field keeps the last results; the search button reports an empty keyword.
		if (keyword.length() == 0 || keyword.equals(activity.keyword)) {
			return;
		}
		activity.userListView.startRefresh();
	}
}
