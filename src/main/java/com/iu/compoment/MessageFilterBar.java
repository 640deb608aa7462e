/*
 * Horizontal filter bar built in code with four equal-width buttons, left to right school,
 * publisher, type and label, each opening its own popup or dialog whose click handlers receive
 * this bar. The filter fields live here; after a handler changes one, buildConditionStr rebuilds
 * the combined string and notifyConditionChanged passes it to the registered listeners only if it
 * differs from the last one sent. Label changes also arrive as EventBus share events, handled on
 * the main thread. The bar registers with EventBus at construction and on attach, and unregisters
 * on detach.
 */
package com.iu.compoment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import de.greenrobot.event.EventBus;
import com.iu.dialog.UniversityPickerDialog;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;

/**
 * Row of four filter buttons, each a quarter of the screen wide, that merges the filters into
 * "univ|publisher|type|label" and notifies listeners only when that string changes.
 */
public class MessageFilterBar extends LinearLayout{
	/**
	 * Receives the combined condition string each time it changes; see notifyConditionChanged.
	 */
	public static interface ConditionListener {
		public void onConditionChanged(String conditionStr);
	}
	Context context;
	Account userInfo;
	
	Button allTypeButton;
	Button publisherButton;
	Button labelButton;
	Button univButton;
	private int textSize = 12;
	
	
	PopupWindow typePopup;
	PopupWindow publisherPopup;
	PopupWindow univPopup;
	PopupWindow labelPopup;
	UniversityPickerDialog univSelector;
	
	/**
	 * Latest combined filter string, rebuilt only by buildConditionStr.
	 */
	private String conditionStr;
	/**
	 * String last sent to listeners, or the initial string from init; a change is announced only
	 * when conditionStr differs from it.
	 */
	private String lastCondition;
	
	/**
	 * The four filter fields that buildConditionStr joins in this order; the three strings start
	 * empty.
	 */
	int universityId;
	String publisherFilter;
	String typeId;
	String labelFilter;
	
	private LayoutInflater inflater;
	
	private LayoutParams itemLayoutParams;
	private ArrayList<ConditionListener> conditionListeners;
	
	public MessageFilterBar(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public MessageFilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * Order matters: the filter fields and both condition strings are set before the buttons are
	 * built, so the first string counts as already sent and nothing is announced until a filter
	 * changes.
	 */
	private void init(){
		EventBus.getDefault().register(this);
		inflater = LayoutInflater.from(context);
		setOrientation(HORIZONTAL);
		// Each button gets a quarter of the screen width and 35 dp of height; e.g. a 720 px wide
		// screen gives 180 px per button.
		int itemWidth = DisplayUtil.getScreenWidth(context) / 4;
		itemLayoutParams = new LayoutParams(itemWidth,DisplayUtil.dip2px(context, 35));
		userInfo = Account.getCurrent(context);
		// The school filter starts at the current account's school.
		universityId = userInfo.univsId;
		publisherFilter = "";
		typeId = "";
		labelFilter = "";
		buildConditionStr();
		lastCondition = conditionStr;
		// The addView order fixes the left-to-right order: school, publisher, type, label.
		createUnivButton();
		createPublisherButton();
		createTypeButton();
		createLabelButton();
		conditionListeners = new ArrayList<MessageFilterBar.ConditionListener>();
		
	}
	/**
	 * Call this after changing any filter field and before notifyConditionChanged. For example,
	 * school 5 with empty filters gives "5|||".
	 */
	final void buildConditionStr(){
		conditionStr = new StringBuilder().append(universityId).append("|")
										  .append(publisherFilter).append("|")
										  .append(typeId).append("|")
										  .append(labelFilter).toString();
	}
	
	private void createTypeButton(){
		allTypeButton = new Button(context);
		allTypeButton.setBackgroundResource(R.drawable.btn_filter_bar_selector);
		allTypeButton.setText("全部类型");
		allTypeButton.setSingleLine();
		allTypeButton.setTextSize(textSize);
		allTypeButton.setEllipsize(TextUtils.TruncateAt.END);
		addView(allTypeButton, itemLayoutParams);
		initTypePopup();
		allTypeButton.setOnClickListener(new FilterBarTopMenuToggle(this));
	}
	private void createPublisherButton(){
		publisherButton = new Button(context);
		publisherButton.setBackgroundResource(R.drawable.btn_filter_bar_selector);
		publisherButton.setText("全部发布者");
		publisherButton.setSingleLine();
		publisherButton.setTextSize(textSize);
		publisherButton.setEllipsize(TextUtils.TruncateAt.END);
		addView(publisherButton, itemLayoutParams);
		initPublisherPopup();
		publisherButton.setOnClickListener(new FilterBarPublisherToggle(this));
	}
	private void createLabelButton(){
		labelButton = new Button(context);
		labelButton.setBackgroundResource(R.drawable.btn_filter_bar_selector);
		labelButton.setText("全部标签");
		labelButton.setSingleLine();
		labelButton.setTextSize(textSize);
		labelButton.setEllipsize(TextUtils.TruncateAt.END);
		addView(labelButton, itemLayoutParams);
		initLabelPopup();
		labelButton.setOnClickListener(new FilterBarTagToggle(this));
	}
	/**
	 * EventBus main-thread callback for share events: the label button shows the event's shareType
	 * followed by a fixed suffix, the event title becomes the label filter, and listeners hear of
	 * it only if the combined string changed.
	 */
	public void onEventMainThread(EventMessages.ShareEvent event){
		labelButton.setText(new StringBuilder().append(event.shareType).append("个标签").toString());
		labelFilter  = event.title;
		buildConditionStr();
		notifyConditionChanged();
	}
	private void createUnivButton(){
		univButton = new Button(context);
		univButton.setBackgroundResource(R.drawable.btn_filter_bar_selector);
		// The school button starts with the account's school name, matching the initial
		// universityId.
		univButton.setText(userInfo.univsName);
		univButton.setSingleLine();
		univButton.setTextSize(textSize);
		univButton.setEllipsize(TextUtils.TruncateAt.END);
		addView(univButton, itemLayoutParams);
		initUnivPopup();
		// The school picker dialog is built once here and reused; its pick listener receives this
		// bar.
		univSelector = new UniversityPickerDialog(context,false);
		univSelector.setSchoolListener(new FilterBarSchoolPickListener(this));
		univButton.setOnClickListener(new FilterBarSchoolToggle(this));
	}
	
	private void initTypePopup(){
		View contentView = inflater.inflate(R.layout.iu_pop_message_filter_type, null);
		typePopup = new PopupWindow(contentView,  
				 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		// An empty background drawable plus outside-touchable lets a tap outside dismiss the
		// popup; setFocusable overrides the false passed to the constructor, so the popup takes
		// focus when shown.
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setOutsideTouchable(true);
		typePopup.setFocusable(true);
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_all)).setOnClickListener(new FilterBarTypeAll(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_news)).setOnClickListener(new FilterBarTypeNews(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_ann)).setOnClickListener(new FilterBarTypeNotice(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_chair)).setOnClickListener(new FilterBarTypeLecture(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_match)).setOnClickListener(new FilterBarCategoryMatch(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_activity)).setOnClickListener(new FilterBarCategoryActivity(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_free_talk)).setOnClickListener(new FilterBarCategoryChat(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_sign_up)).setOnClickListener(new FilterBarCategoryRecruit(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_type_club_introduction)).setOnClickListener(new FilterBarCategoryClubIntro(this));
	}
	
	private void initPublisherPopup(){
		View contentView = inflater.inflate(R.layout.iu_pop_message_filter_publisher, null);
		
		publisherPopup = new PopupWindow(contentView,  
				 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		publisherPopup.setBackgroundDrawable(new BitmapDrawable());
		publisherPopup.setOutsideTouchable(true);
		publisherPopup.setFocusable(true);
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_publisher_all)).setOnClickListener(new FilterBarPublisherAll(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_publisher_school)).setOnClickListener(new FilterBarPublisherSchool(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_publisher_academy)).setOnClickListener(new FilterBarPublisherCollege(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_publisher_club)).setOnClickListener(new FilterBarPublisherClub(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_publisher_student)).setOnClickListener(new FilterBarPublisherStudent(this));
	}
	private void initUnivPopup(){
		View contentView = inflater.inflate(R.layout.iu_pop_message_filter_univs, null);
		
		univPopup = new PopupWindow(contentView,  
				 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		univPopup.setBackgroundDrawable(new BitmapDrawable());
		univPopup.setOutsideTouchable(true);
		univPopup.setFocusable(true);
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_univs_my_school)).setOnClickListener(new FilterBarSchoolSelect(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_univs_other_school)).setOnClickListener(new FilterBarSchoolOpen(this));
	}
	
	private void initLabelPopup(){
		View contentView = inflater.inflate(R.layout.iu_pop_message_filter_label, null);
		
		labelPopup = new PopupWindow(contentView,  
				 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		labelPopup.setBackgroundDrawable(new BitmapDrawable());
		labelPopup.setOutsideTouchable(true);
		labelPopup.setFocusable(true);
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_label_all)).setOnClickListener(new FilterBarTagAll(this));
		((Button)contentView.findViewById(R.id.btn_pop_message_filter_label_select)).setOnClickListener(new FilterBarTagMyInterest(this));
	}
	
	/**
	 * Checks the type, publisher and school popups only; dismissPopups below closes the same
	 * three.
	 */
	final boolean isPopupShowing(){
		return typePopup.isShowing() || publisherPopup.isShowing() || univPopup.isShowing();
	}
	final void dismissPopups(){
		typePopup.dismiss();
		publisherPopup.dismiss();
		univPopup.dismiss();
	}
	
	
	/**
	 * Returns the string as last built, which may not yet have been sent to listeners.
	 */
	public String getMessageConditionStr(){
		return conditionStr;
	}
	/**
	 * Duplicates are not filtered, so a listener added twice is called twice per change.
	 */
	public void addConditionListener(ConditionListener listener){
		conditionListeners.add(listener);
	}
	/**
	 * Compares with the last string sent; e.g. rebuilding "5|||" unchanged and calling this does
	 * nothing, while a change to "5|x||" calls every listener in insertion order and then records
	 * the new string.
	 */
	public void notifyConditionChanged(){
		if(!conditionStr.equals(lastCondition)){
			if(conditionListeners != null){
				for(ConditionListener listener: conditionListeners){
					listener.onConditionChanged(conditionStr);
				}
			}
			lastCondition = conditionStr;
		}
	}
	
	/**
	 * Re-registers on reattach, since onDetachedFromWindow unregisters; the isRegistered check
	 * avoids a second registration right after init has registered.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Unregistering stops share events from reaching a bar that is no longer in a window.
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}
}
