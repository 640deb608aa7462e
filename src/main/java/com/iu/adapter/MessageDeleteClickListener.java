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
		// Unmarks the message whose id was bound as position, then closes markPopup, the popup that
		// OtherPopupLongClickListener opens.
		adapter.helper.unfavoriteMessage(position);
		adapter.markPopup.dismiss();
	}

}
