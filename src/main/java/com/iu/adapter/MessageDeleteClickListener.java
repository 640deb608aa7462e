package com.iu.adapter;

import android.view.View;

class MessageDeleteClickListener implements View.OnClickListener {

	MessageDeleteClickListener(IUMessageOutsideAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final IUMessageOutsideAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {
		// Calls unmarkMessage for this position, then closes markPopup, the popup that
		// OtherPopupLongClickListener opens.
		adapter.helper.unmarkMessage(position);
		adapter.markPopup.dismiss();
	}

}
