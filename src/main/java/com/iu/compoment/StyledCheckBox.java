/*
 * CheckBox whose constructors all swap in btn_checkbox_selector as the button drawable, so the
 * look applies whether the box is built in code or inflated from XML.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.iu.tech.R;

public class StyledCheckBox extends CheckBox {
	public StyledCheckBox(Context context) {
		super(context);
		applyStyle();
	}

	public StyledCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	public StyledCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle();
	}

	private void applyStyle() {
		this.setButtonDrawable(R.drawable.btn_checkbox_selector);
	}
}
