/*
 * Button that carries a Label model, created new in each constructor; getLabelText reads the
 * label's labelName, while setLabelText changes only the text shown on the button.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.iu.model.Label;

public class IULabelButton extends Button {

	public Label label;

	public IULabelButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		label = new Label();
	}

	public IULabelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		label = new Label();
	}

	public IULabelButton(Context context) {
		super(context);
		label = new Label();
	}

	public void setLabelText(String label) {
		setText(label);
	}

	public String getLabelText() {
		return this.label.labelName;
	}

}
