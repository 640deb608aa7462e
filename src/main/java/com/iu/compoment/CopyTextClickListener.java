/*
 * Copy action in CopyText's popup: it dismisses the popup, then puts copyString on the clipboard,
 * falling back to the displayed text when copyString is null.
 */
package com.iu.compoment;

import android.content.ClipboardManager;
import android.view.View;

class CopyTextClickListener implements View.OnClickListener {
	final CopyText text;

	CopyTextClickListener(CopyText text) {
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		this.text.popupWindow.dismiss();
		ClipboardManager cmb = (ClipboardManager) this.text.context
				.getSystemService("clipboard");
		if (this.text.copyString == null)
			cmb.setText(this.text.getText().toString());
		else
			cmb.setText(this.text.copyString);
	}
}
