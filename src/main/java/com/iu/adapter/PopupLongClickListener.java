/*
 * On a long press, calls bindDeleteClick with this row's int and then toggles publishPopup. A
 * showing popup is dismissed; otherwise the popup is shown centred over footerView.
 */
package com.iu.adapter;

import android.view.Gravity;
import android.view.View;

class PopupLongClickListener implements View.OnLongClickListener {

	PopupLongClickListener(IUMessageOutsideAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final IUMessageOutsideAdapter adapter;
	private final int position;

	@Override
	public boolean onLongClick(View v) {
		adapter.bindDeleteClick(position);

		if (adapter.publishPopup.isShowing()) {
			adapter.publishPopup.dismiss();
		} else if (adapter.footerView != null) {
			adapter.publishPopup.showAtLocation(adapter.footerView, Gravity.CENTER, 0, 0);
		}
		return true;
	}
}
