/*
 * Starts IUSearchGroupActivity from the IUGroupAdapter's context, with no extras, and ignores the
 * tapped view.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUSearchGroupActivity;

class SearchGroupClickListener implements View.OnClickListener {

	SearchGroupClickListener(IUGroupAdapter adapter) {
		this.adapter = adapter;

	}

	final IUGroupAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, IUSearchGroupActivity.class));
	}

}
