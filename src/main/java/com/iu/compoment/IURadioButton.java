/*
 * RadioButton whose three constructors all pass through initView, which sets
 * R.color.iu_selector_radiobutton as its button drawable.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.iu.tech.R;

/**
 * 
 * @ClassName: IURadioButton
 * @Description: 自定义Radio按钮
 */
public class IURadioButton extends RadioButton {

	public IURadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public IURadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public IURadioButton(Context context) {
		super(context);
		initView();
	}

	private void initView(){
		setButtonDrawable(R.color.iu_selector_radiobutton);
	}
}
