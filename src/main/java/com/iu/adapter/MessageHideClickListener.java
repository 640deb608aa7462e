/*
 * Deletes the message identified by the bound int through the adapter's helper, then dismisses
 * publishPopup, the popup that PopupLongClickListener shows.
 */
package com.iu.adapter;

import android.view.View;

class MessageHideClickListener implements View.OnClickListener {

	MessageHideClickListener(IUMessageOutsideAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	final IUMessageOutsideAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {
		adapter.helper.deleteMessage(position);
		adapter.publishPopup.dismiss();
	}

}
