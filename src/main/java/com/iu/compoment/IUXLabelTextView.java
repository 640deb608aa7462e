/*
 * Holds one inflated label layout: a text view for the label name inside a container whose
 * visibility, click listener and background are set from outside. Each instance also carries a
 * public Label object for callers to keep state in; this class never reads it.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iu.activity.IUMyInterestActivity;
import com.iu.model.Label;
import com.iu.tech.R;

public class IUXLabelTextView extends LinearLayout {
	
	private Context context;
	private View rootView;
	private LinearLayout labelContainer;
	private TextView labelTextView;
	
	/**
	 * Created in each constructor, so it is never null when construction finishes.
	 */
	public Label labelState;
	
	public IUXLabelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.labelState = new Label();
		init();
	}
	
	public IUXLabelTextView(Context context) {
		super(context);
		this.context = context;
		this.labelState = new Label();
		init();
	}
	
	/**
	 * The params are passed to addView rather than set on the inflated root, giving it full width
	 * and wrapped height.
	 */
	private void init() {
		// Inflate
		rootView = 
		LayoutInflater.from(context).inflate(R.layout.iu_myinterest_iuxtextview, null);
		LayoutParams rootViewParams =  new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Lookup
		labelTextView = (TextView) rootView.findViewById(R.id.tv_iuxtextview_name);
		labelContainer = (LinearLayout) rootView.findViewById(R.id.ll000_iuxlabeltextview);
		addView(rootView, rootViewParams);
	}
	
	public void setLabelText(String labelText) {
		labelTextView.setText(labelText);
	}

	/**
	 * Reads back whatever the text view currently shows, so it reflects the last setLabelText.
	 */
	public String getLabelText() {
		return labelTextView.getText().toString();
	}
	
	/**
	 * Hiding uses INVISIBLE rather than GONE, so the label keeps its space in the layout.
	 */
	public void setLabelVisibility(boolean visible) {
		if (visible) {
			labelContainer.setVisibility(View.VISIBLE);
		} else {
			labelContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * The listener goes on the container, not the text view, so a click anywhere on the label
	 * fires it.
	 */
	public void setOnLabelClickListener(IUMyInterestActivity.LabelClickListener clickListener) {
		labelContainer.setOnClickListener(clickListener);
	}
	
	/**
	 * Maps types 1 to 12 onto the matching colour resource, so 3 gives iu_selector_xtextview_s3;
	 * any other value leaves the background unchanged.
	 */
	public void setLabelSelector(int type) {
		switch (type) {
			case 1:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s1);
					break;
				}
			case 2:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s2);
					break;
				}
			case 3:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s3);
					break;
				}
			case 4:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s4);
					break;
				}
			case 5:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s5);
					break;
				}
			case 6:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s6);
					break;
				}
			case 7:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s7);
					break;
				}
			case 8:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s8);
					break;
				}
			case 9:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s9);
					break;
				}
			case 10:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s10);
					break;
				}
			case 11:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s11);
					break;
				}
			case 12:
				{
					labelContainer.setBackgroundResource(R.color.iu_selector_xtextview_s12);
					break;
				}
		}
	}
}
