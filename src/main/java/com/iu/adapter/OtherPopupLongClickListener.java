/*
 * On a long press, calls bindMarkClick with this row's int and then toggles markPopup. A showing
 * popup is dismissed; otherwise the popup is shown centred over footerView.
 */
package com.iu.adapter;

import android.view.Gravity;
import android.view.View;

class OtherPopupLongClickListener implements View.OnLongClickListener {

	OtherPopupLongClickListener(IUMessageOutsideAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final IUMessageOutsideAdapter adapter;
	private final int position;

	@Override
	public boolean onLongClick(View v) {
		adapter.bindMarkClick(position);

		if (adapter.markPopup.isShowing()) {
			adapter.markPopup.dismiss();
		} else if (adapter.footerView != null) {
			adapter.markPopup.showAtLocation(adapter.footerView, Gravity.CENTER, 0, 0);
		}
		return true;
	}
}
