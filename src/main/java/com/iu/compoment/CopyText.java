/*
 * Builds a TextView that creates its own copy popup during construction and attaches a long-click
 * listener to itself. copyString and popupWindow are package-visible, so other classes in this
 * package can reach them through the view they are given.
 */
package com.iu.compoment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iu.tech.R;

public class CopyText extends TextView{
	/**
	 * copyString stays null until setCopyString is called, and clearCopyString sets it back to
	 * null.
	 */
	String copyString = null;
	Context context;
	PopupWindow popupWindow = null;
	
	public CopyText(Context context) {
		super(context);
		this.context = context;
		this.setup();
	}

	public CopyText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setup();
	}

	public CopyText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.setup();
	}
	
	private void setup(){
		// The popup is built before the long-click listener is attached, so popupWindow is never
		// null once the view is constructed.
		this.initPopup();
		this.setOnLongClickListener(new CopyTextLongClickListener(this));
	}

	public void setCopyString(String copyString) {
		this.copyString = copyString;
	}
	
	public void clearCopyString() {
		this.copyString = null;
	}
	
	private void initPopup(){
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.iu_pop_textview, null);
		// The constructor passes focusable as false, but setFocusable(true) below turns it on
		// before the popup is shown.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// On older Android versions, a PopupWindow only dismisses on an outside touch when it has
		// a background, so an empty BitmapDrawable is set along with setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		Button copyBtn = (Button)view.findViewById(R.id.btn_pop_textview_copy);
		copyBtn.setOnClickListener(new CopyTextClickListener(this));
	}
}
