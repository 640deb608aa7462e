/*
 * Class screen with two swipeable pages: class messages first and class members second. Its title
 * bar has a back button, two page radios and a publish button, and each gets a listener holding
 * this activity. A popup with announcement and homework buttons is inflated before the title bar
 * is wired, so popupWindow is already set when the publish listener is created.
 */
package com.iu.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.ZalteZa.photo.PhotoFragment;
import com.iu.compoment.ScrollViewAndJazzyViewPager;
import com.iu.fragment.IUClassMemberFragment;
import com.iu.fragment.IUClassMesgFragment;
import com.iu.model.Account;
import com.iu.tech.R;

public class IUClassActivity extends PhotoFragment {

	private IUClassMemberFragment memberFragment;
	private IUClassMesgFragment messageFragment;

	ScrollViewAndJazzyViewPager viewPager;
	private RadioButton noticeRadio;
	private RadioButton memberRadio;
	private Button backButton;
	Button publishButton;
	private Context context2;

	private Button announceButton;
	private Button homeworkButton;
	/**
	 * Built once in initPopupWindow and reused; package-visible, so other classes in this package
	 * can reach it.
	 */
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_class);
		context2 = this;

		initView();
	}

	private void initView() {

		initPopupWindow();

		Account.getCurrent(context2);

		memberFragment = new IUClassMemberFragment();
		messageFragment = new IUClassMesgFragment();

		viewPager = (ScrollViewAndJazzyViewPager) findViewById(R.id.svajvp_iuclassmemberactivity);
		viewPager.setCurrentPage( 1 );
		viewPager.setPagingEnabled( true );
		viewPager.hideButtonBar();
		viewPager.setSmallestCountOfButton( 2 );

		// Pages are added messages first, then members. The notice radio below gets
		// ClassPageZeroListener and the member radio ClassPageOneListener, in the same order.
		viewPager.addPage("班级信息", messageFragment);
		viewPager.addPage("班级成员", memberFragment);
		// The adapter is set only after both pages are added, with this activity passed in.
		viewPager.setAdapter(this);

		noticeRadio = (RadioButton) findViewById(R.id.btn_titlebar_page_one);
		noticeRadio.setText("通知");
		memberRadio = (RadioButton) findViewById(R.id.btn_titlebar_page_two);
		memberRadio.setText("成员");
		memberRadio.setOnClickListener(new ClassPageOneListener(this));
		noticeRadio.setOnClickListener(new ClassPageZeroListener(this));

		backButton = (Button) findViewById(R.id.btn_titlebar_page_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.btn_back_selector);
		backButton.setOnClickListener(new ClassCloseListener(this));

		publishButton = (Button) findViewById(R.id.btn_titlebar_page_right);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("发布");
		publishButton.setTextColor(context2.getResources().getColorStateList(
				R.color.btn_title_bar_text_color_selector));
		publishButton.setOnClickListener(new ClassDropdownListener(this));
	}

	private void initPopupWindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.iu_pop_publishclassmesg, null);
		// Inflating with a null root drops the layout root's own layout params, so these
		// WRAP_CONTENT sizes decide the popup's size.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		// An empty BitmapDrawable gives the popup a non-null background, which PopupWindow needs
		// on older platform versions to handle back-key dismissal. Focusable lets it take key
		// input while it is shown.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		announceButton = (Button) view
				.findViewById(R.id.btn_publicclassmesg_ann);
		announceButton.setOnClickListener(new ClassPublishAnnListener(this));

		homeworkButton = (Button) view
				.findViewById(R.id.btn_publicclassmesg_homework);
		homeworkButton
				.setOnClickListener(new ClassPublishHomeworkListener(this));
	}
}
