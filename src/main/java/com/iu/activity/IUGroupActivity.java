/*
 * Group screen with two swipeable pages, the group's posts first and its members second, both
 * built for the group id from the GROUP_ID extra. Title-bar radios switch pages and the left
 * button closes the screen. The right button is labelled for publishing and hands this activity to
 * GroupPublishMessageClickListener.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.ZalteZa.photo.BaseFragment;
import com.iu.compoment.ScrollViewAndJazzyViewPager;
import com.iu.fragment.GroupMemberFragment;
import com.iu.fragment.IUGroupMessageFragment;
import com.iu.tech.R;

public class IUGroupActivity extends BaseFragment {

	public static String EXTRA_GROUP_ID = "GROUP_ID";

	private GroupMemberFragment memberFragment;
	private IUGroupMessageFragment postFragment;

	ScrollViewAndJazzyViewPager viewPager;
	private RadioButton postRadio;
	private RadioButton memberRadio;
	private Button rightButton;
	private Button leftButton;

	Context context;
	int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_group);

		context = this;
		// getInt returns 0 if the extra is absent, and both fragments are then built for group 0.
		groupId = getIntent().getExtras().getInt(EXTRA_GROUP_ID);

		initView();

	}

	private void initView() {

		memberFragment = new GroupMemberFragment(groupId);
		postFragment = new IUGroupMessageFragment(groupId);

		viewPager = (ScrollViewAndJazzyViewPager) findViewById(R.id.svajvp_activity_group);
		viewPager.setCurrentPage(1);
		viewPager.setPagingEnabled(true);
		viewPager.hideButtonBar();
		viewPager.setSmallestCountOfButton(2);

		// The post page is added first and the member page second. The post radio gets
		// GroupShowFirstPageClickListener and the member radio GroupShowSecondPageClickListener,
		// in the same order.
		viewPager.addPage("帖子", postFragment);
		viewPager.addPage("成员", memberFragment);

		viewPager.setAdapter(this);

		postRadio = (RadioButton) findViewById(R.id.btn_titlebar_page_one);
		memberRadio = (RadioButton) findViewById(R.id.btn_titlebar_page_two);

		memberRadio.setText("成员");
		memberRadio.setOnClickListener(new GroupShowSecondPageClickListener(
				this));

		postRadio.setText("帖子");
		postRadio.setOnClickListener(new GroupShowFirstPageClickListener(this));

		leftButton = (Button) findViewById(R.id.btn_titlebar_page_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new GroupCloseClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_page_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("发布");
		// The color state list lets the publish text change color with the button's state, such as
		// pressed.
		rightButton.setTextColor(context.getResources().getColorStateList(
				R.color.btn_title_bar_text_color_selector));
		rightButton
				.setOnClickListener(new GroupPublishMessageClickListener(this));
	}

}
