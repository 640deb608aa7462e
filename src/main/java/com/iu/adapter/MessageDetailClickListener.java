/*
 * Opens IUMessageActivity from the adapter's context, passing the int given to the constructor as
 * the EXTRA_MESSAGE_ID extra. The tapped view itself is not read.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUMessageActivity;

class MessageDetailClickListener implements View.OnClickListener {

	MessageDetailClickListener(IUMessageOutsideAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final IUMessageOutsideAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, IUMessageActivity.class);
		intent.putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, position);
		adapter.context.startActivity(intent);
	}

}
