/*
 * ToggleButton styled as a switch. Each constructor sets switch_selector as the background and
 * sets the on and off labels to empty strings, so the look is the same however it is created.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.iu.tech.R;

public class SwitchToggleButton extends ToggleButton {
	
	public SwitchToggleButton(Context context) {
		super(context);
		applyDefaults();
	}

	public SwitchToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyDefaults();
	}

	public SwitchToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyDefaults();
	}

	private void applyDefaults() {
		this.setBackgroundResource(R.drawable.switch_selector);
		this.setTextOn("");
		this.setTextOff("");
	}
}
