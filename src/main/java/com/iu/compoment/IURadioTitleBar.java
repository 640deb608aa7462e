/*
 * Two-tab title bar with outer left and right buttons and an underline flag that slides beneath
 * whichever tab text is selected. The flag can only be sized after layout, so a global layout
 * listener runs once: it measures the left text and the container, places the flag under the left
 * tab and builds the two slide animations from the distance between the tabs. Clicks on either
 * text go to listener classes that receive this bar and reach its selection state and
 * radioListener. setSelectedRadio clicks a tab in code and stores its index so
 * applyPendingSelection can replay it later.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iu.tech.R;

public class IURadioTitleBar extends LinearLayout {

	Context context;
	private LayoutInflater inflater;

	private Button leftButton;
	private Button rightButton;

	TextView leftText;
	TextView rightText;

	View flag;

	// flag position
	private LayoutListener layoutListener;
	/**
	 * All four stay 0 until the first layout pass fills them in.
	 */
	private int textWidth;
	private int flagHeight;
	private int containerWidth;
	private int containerHeight;

	private RelativeLayout container;

	// tab selected
	private int slideDistance;
	TextSide selectedTab;
	TranslateAnimation slideOut, slideIn;
	boolean pendingSelect = false;
	/**
	 * 0 means the left tab, 1 the right, -1 none; it starts at 0, so replaying before any
	 * setSelectedRadio call clicks the left tab.
	 */
	int pendingIndex;


	// pass to outer container
	RadioSelectedListener radioListener;

	public IURadioTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public IURadioTitleBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(context);

		inflater.inflate(R.layout.iu_layout_radio_title_bar, this);

		container = (RelativeLayout) findViewById(R.id.contain_layout_radio_title_bar);

		leftButton = (Button) findViewById(R.id.btn_layout_radio_title_bar_left);
		rightButton = (Button) findViewById(R.id.btn_layout_radio_title_bar_right);

		leftText = (TextView) findViewById(R.id.tv_layout_radio_title_bar_left);
		rightText = (TextView) findViewById(R.id.tv_layout_radio_title_bar_right);

		flag = findViewById(R.id.flag_layout_radio_title_bar);

		layoutListener = new LayoutListener();
		container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		// The left tab starts as selected, shown in orange, with the right one grey.
		selectedTab = TextSide.TextOne;
		leftText.setTextColor(context.getResources().getColor(R.color.color_orange));
		rightText.setTextColor(context.getResources().getColor(R.color.color_grey));

		bindClicks();
	}

	private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		@Override
		public void onGlobalLayout() {
			// The left text's width sizes the flag for both tabs, so the two texts are expected to
			// be the same width.
			textWidth = leftText.getWidth();
			flagHeight = flag.getHeight();
			containerWidth = container.getWidth();
			containerHeight = container.getHeight();
			// just layout once
			container.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			layoutListener = null;

			// layoutFlag must run first because it sets slideDistance; the animations built from
			// it would otherwise move 0 px.
			layoutFlag();

			prepareAnimations();
		}

	}

	private void prepareAnimations() {
		// With a 720 px container and 360 px text, slideDistance is 360: slideIn moves from 360
		// back to 0 and slideOut from 0 to 360, each over 500 ms; fill-after keeps the flag where
		// it stops.
		slideIn = new TranslateAnimation(slideDistance, 0, 0, 0);
		slideIn.setDuration(500);
		slideIn.setFillEnabled(true);
		slideIn.setFillAfter(true);
		slideIn.setAnimationListener(new RadioAnimationListener(this));

		slideOut = new TranslateAnimation(0, slideDistance, 0, 0);
		slideOut.setDuration(500);
		slideOut.setFillEnabled(true);
		slideOut.setFillAfter(true);
		slideOut.setAnimationListener(new RadioTitleBarAnimationListener(this));
	}

	/**
	 * performClick goes through the same listeners as a tap; setting -1 afterwards makes a second
	 * call do nothing.
	 */
	final void applyPendingSelection() {
		if (pendingIndex == 0) {
			leftText.performClick();
		} else if (pendingIndex == 1) {
			rightText.performClick();
		}
		pendingIndex = -1;
	}

	private void layoutFlag() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flag.getLayoutParams();
		params.width = textWidth;
		flag.setLayoutParams(params);
		slideDistance = containerWidth - textWidth;
		// The flag is placed by hand at the bottom left: with a 96 px container and a 6 px flag it
		// covers 90 to 96 vertically and 0 to textWidth across.
		flag.layout(0, containerHeight - flagHeight, textWidth, containerHeight);
	}

	private void bindClicks() {
		leftText.setOnClickListener(new TabOneClickListener(this));
		rightText.setOnClickListener(new TabTwoClickListener(this));
	}

	// -------------------------------------
	// interface and inner class

	enum TextSide {
		TextOne, TextTwo
	}

	public interface RadioSelectedListener {
		void onRadioSelected(int tab);
	}

	public void setOnRadioSelectedListener(RadioSelectedListener listener) {
		radioListener = listener;
	}

	public Button getLeftButton() {
		return leftButton;
	}

	public Button getRightButton() {
		return rightButton;
	}

	public void setLeftTextContent(String textContent) {
		// A null leaves the current text as it is.
		if (null != textContent)
			leftText.setText(textContent);
	}

	public void setRightTextContent(String textContent) {
		if (null != textContent)
			rightText.setText(textContent);
	}

	/**
	 * The tab is clicked at once and its index kept for applyPendingSelection; any value other
	 * than 0 or 1 is ignored.
	 */
	public void setSelectedRadio(int pendingSelect) {
		if(pendingSelect == 0){
			leftText.performClick();
			pendingIndex = 0;
		} else if(pendingSelect == 1){
			rightText.performClick();
			pendingIndex = 1;
		}
	}
}
