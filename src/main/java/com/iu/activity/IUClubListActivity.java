/*
 * Club screen with two swipeable pages, club introduction and club recruitment, switched either by
 * swiping or by the two title-bar radios. The back button closes the screen and the right button
 * is hidden. ClubPageChangeListener receives fragment-selection callbacks and, like the other
 * listeners, is given this activity.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ZalteZa.photo.BaseFragment;
import com.iu.compoment.ScrollViewAndJazzyViewPager;
import com.iu.fragment.ClassMessageListFragment;
import com.iu.fragment.ClassNoticeListFragment;
import com.iu.tech.R;

/**
 * @Description 社团列表的主页
 * 
 */
public class IUClubListActivity extends BaseFragment {

	private Context context;
	private Button leftButton;
	private Button rightButton;

	/**
	 * The intro page uses ClassMessageListFragment and the recruitment page
	 * ClassNoticeListFragment, both created anew in each onCreate.
	 */
	private ClassMessageListFragment introFragment;
	private ClassNoticeListFragment recruitFragment;
	ScrollViewAndJazzyViewPager viewPager;
	RadioButton introRadio;
	RadioButton recruitRadio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_club_message);
		context = this;

		initView();

	}

	private void initView() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rg_titlebar_page);

		leftButton = (Button) findViewById(R.id.btn_titlebar_page_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new ClubCloseListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_page_right);
		// INVISIBLE rather than GONE, so the button still takes up its space in the title bar.
		rightButton.setVisibility(View.INVISIBLE);

		introFragment = new ClassMessageListFragment();
		recruitFragment = new ClassNoticeListFragment();

		viewPager = (ScrollViewAndJazzyViewPager) findViewById(R.id.svajvp_activity_club_message);
		viewPager.setCurrentPage(1);
		viewPager.setPagingEnabled(true);
		viewPager.hideButtonBar();
		viewPager.setSmallestCountOfButton(2);

		// Intro is added first and recruitment second. The intro radio gets ClubPageZeroListener
		// and the recruitment radio ClubPageOneListener, in the same order.
		viewPager.addPage("社团介绍",
				introFragment);
		viewPager.addPage("社团招新",
				recruitFragment);

		viewPager.setAdapter(this);
		// Attached after setAdapter, so the listener goes onto a pager that already has its pages.
		viewPager.setOnFragmentSelectedListener(new ClubPageChangeListener(this));

		introRadio = (RadioButton) findViewById(R.id.btn_titlebar_page_one);
		recruitRadio = (RadioButton) findViewById(R.id.btn_titlebar_page_two);

		introRadio.setText("社团介绍");
		introRadio.setOnClickListener(new ClubPageZeroListener(this));

		recruitRadio.setText("社团招新");
		recruitRadio.setOnClickListener(new ClubPageOneListener(this));

	}
}
