/*
 * Vertical layout with a horizontally scrolling tab bar and an animated cursor strip above a
 * JazzyViewPager of fragments. addPage adds a tab and a PageEntry to the page list, setAdapter
 * then binds that list, and page selections reported by the pager all meet in onPageSelected. That
 * method scrolls the bar, moves the cursor, tells the listener and optionally resizes the whole
 * view to fit the page's content. Tab width is the screen width divided by smallestCount, the
 * number of tabs visible at once, and dispatchTouchEvent keeps horizontal swipes from drifting
 * vertically.
 */
package com.iu.compoment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ZalteZa.photo.BaseFragment;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;
import com.iu.util.ListViewUtil;

import java.util.ArrayList;

public class ScrollViewAndJazzyViewPager extends LinearLayout{
	public static interface OnFragmentSelectedListener {
		public void onFragmentSelected(int position,Fragment fragment,boolean pending);
	}
	
	/**
	 * Pairs a page's fragment with a pending flag that stays true until the page is first
	 * selected, so the listener can tell a first showing; setAdapterWithLimit clears it for page
	 * 0.
	 */
	protected  class PageEntry {
		public Fragment fragment;
		public boolean pending;
	}
	
	/**
	 * Serves fragments straight from the list it is given, by position.
	 */
	public  class PageAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private ArrayList<PageEntry> pages;
		
		public PageAdapter(FragmentManager fm) {
			super(fm);
		}
		
		public PageAdapter(FragmentManager fm,ArrayList<PageEntry> pages) {
			super(fm);
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Fragment getItem(int position) {
			return pages.get(position).fragment;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
	}
	
	/**
	 * Only scrolling acts: each scroll step re-aligns the cursor with the current tab under the
	 * bar's new scroll offset, and every callback returns false so no event is consumed.
	 */
	public class PagerGestureListener implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			moveCursorToCurrent();
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}
		
	}
	
	protected class PageChangeHandler implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// e.g. a 720 px screen with smallestCount 2 gives 360 px tabs; selecting tab 2 at
			// scroll 0 has 720 <= 900, so the bar scrolls 360 px right and the cursor goes to the
			// last slot, while selecting tab 0 at scroll 360 has 360 >= 180, so the bar scrolls
			// back 360 px and the cursor goes to the first slot.
			int offset = buttonBarScroll.getScrollX();
			int leftDis = tabWidth * position;
			int rightDis = tabWidth * (position + 1);
			// Scroll the tab bar when the selected tab is more than half out of view
			if((tabWidth * smallestCount + offset) <= (leftDis + tabWidth * 0.5)) {
				buttonBarScroll.smoothScrollBy(rightDis - offset - tabWidth * smallestCount, 0);
				moveCursorToLast();
				currentPage = position;
			} else if(offset >= (rightDis - tabWidth * 0.5)) {
				buttonBarScroll.smoothScrollBy(leftDis - offset, 0);
				moveCursorToFirst();
				currentPage = position;
			} else {
				currentPage = position;
				moveCursorToCurrent();
			}
			// The pending flag is sent as it was and then cleared, so this path reports each page
			// as pending at most once.
			PageEntry currentEntry = pages.get(currentPage);
			if(fragmentSelectedListener != null){
				fragmentSelectedListener.onFragmentSelected(currentPage,currentEntry.fragment,currentEntry.pending);
			}
			currentEntry.pending = false;
			adjustHeightForPage();
		}
	}
	
	public JazzyViewPager pager;
	private ArrayList<PageEntry> pages;
	private HorizontalScrollView buttonBarScroll;
	private LinearLayout tabContainer;
	private ImageView cursor;
	private LayoutInflater inflater;
	/**
	 * When true, adjustHeightForPage sets this view's height to fit the current page.
	 */
	private boolean needToCalHeight = false;
	private View buttonBar;
	
	private int smallestCount = 2;
	private int pageCount = 0;
	private int tabWidth = 0;
	int currentPage = 0;
	/**
	 * The cursor's x offset within the visible bar, where the next cursor animation starts.
	 */
	private int cursorOffset = 0;
	

	GestureDetector gestureDetector = null;
	
	private PageChangeHandler pageChangeHandler = null;
	
	private  float downX;
	private  float downY;
	
	private Context context;
	private OnFragmentSelectedListener fragmentSelectedListener = null;
	/**
	 * Removed and nulled by the first adjustHeightForPage call; its null state marks that the
	 * first-page report has happened.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
	
	/**
	 * Latched on the first mostly-horizontal move of a gesture and cleared on up or cancel.
	 */
	private boolean horizontalMoving = false;
	
	public ScrollViewAndJazzyViewPager(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ScrollViewAndJazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init(){
		setOrientation(VERTICAL);
		inflater = LayoutInflater.from(this.context);
		addView(inflater.inflate(R.layout.iu_scrollview_and_jazzviewpager, null));
		buttonBar = findViewById(R.id.frame_button_bar);
		buttonBarScroll = (HorizontalScrollView)findViewById(R.id.buttonbar_scrollview_and_jazzviewpager);
		gestureDetector = new GestureDetector(new PagerGestureListener());
		buttonBarScroll.setOnTouchListener(new ScrollViewTouchListener(this));
		tabContainer = (LinearLayout)findViewById(R.id.contain_scrollview_and_jazzviewpager);
		cursor = (ImageView)findViewById(R.id.img_cursor_scrollview_and_jazzviewpager);
		// Integer division: a 1080 px screen with 2 tabs gives 540; the cursor strip is one tab
		// wide and 4 px tall.
		tabWidth = DisplayUtil.getScreenWidth(context) / smallestCount;
		LinearLayout.LayoutParams cursorParam = new LinearLayout.LayoutParams(tabWidth, 4);
		cursor.setLayoutParams(cursorParam);
		pager = (JazzyViewPager)findViewById(R.id.vp_scrollview_and_jazzviewpager);
		pageChangeHandler = new PageChangeHandler();
		pager.setOnPageChangeListener(pageChangeHandler);
		pages = new ArrayList<PageEntry>();
		layoutListener = new ScrollViewLayoutListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		
	}
	
	public void setPagingEnabled(boolean flag){
		 // The pager receives flag as given.
		 pager.setPagingEnabled(flag);
	}
	
	public void setOnlyHorizontalMoveEventEnalbled(boolean flag){
		pager.setOnlyHorizontalMoveEventEnalbled(flag);
	}
	
	public void setNeedToCalHeight(boolean flag){
		needToCalHeight = flag;
	}
	
	/**
	 * Must be positive, or the integer division throws; tabs already added keep their old width,
	 * so call this before addPage.
	 */
	public void setSmallestCountOfButton(int smallCount){
		smallestCount = smallCount;
		tabWidth = DisplayUtil.getScreenWidth(context) / smallestCount;
		LinearLayout.LayoutParams cursorParam = new LinearLayout.LayoutParams(tabWidth, 4);
		cursor.setLayoutParams(cursorParam);
	}
	
	public void addPage(String title,Fragment fragment){
		TextView button = new TextView(context);
		button.setText(title);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);
		button.setGravity(Gravity.CENTER);
		tabContainer.addView(button, params);
		// Ids count from 0 in insertion order and match pager positions, since
		// setObjectForPosition and the page list use the same index.
		int id = pageCount ++;
		pager.setObjectForPosition(fragment, id);
		button.setOnClickListener(new ScrollViewPageClickListener(this,id));
		PageEntry pageEntry = new PageEntry();
		pageEntry.fragment = fragment;
		pageEntry.pending = true;
		pages.add(pageEntry);
	}
	
	public void setAdapter(BaseFragment fragment){
		setAdapterWithLimit(fragment,pageCount);
	}
	
	/**
	 * Call this after adding pages: the adapter reads the current list, and page 0 must exist or
	 * get(0) throws. Page 0 is marked not pending because it shows first, and setAdapter keeps all
	 * pages alive by using the page count as the offscreen limit.
	 */
	public void setAdapterWithLimit(BaseFragment fragment,int pageLimit){
		pager.setOffscreenPageLimit(pageLimit);
		pager.setAdapter(new PageAdapter(fragment.getSupportFragmentManager(),pages));
		pages.get(0).pending = false;
	}
	
	/**
	 * Resets the tabs, the entries and the id counter so addPage numbers from 0 again.
	 */
	public void clearPages(){
		tabContainer.removeAllViews();
		pages.clear();
		pages = new ArrayList<PageEntry>();
		pageCount = 0;
	}
	
	public void showButtonBar(){
		buttonBar.setVisibility(VISIBLE);
	}
	
	public void hideButtonBar(){
		buttonBar.setVisibility(GONE);
	}
	
	public void moveCursorToCurrent(){
		// The tab's left edge minus the bar's scroll gives its place in the visible bar; e.g. tab
		// 3 of width 360 at scroll 720 gives 1080 - 720 = 360.
		int offset = tabContainer.getChildAt(currentPage).getLeft();
		offset -= buttonBarScroll.getScrollX();
		
		TranslateAnimation animation;
		
		animation = new TranslateAnimation(cursorOffset,offset,0,0);
		// Fill-after keeps the cursor drawn at the end point, because the animation moves only its
		// drawing, not its layout.
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
		
		cursorOffset = offset;
	}
	
	public void moveCursorToLast(){
		// Start of the last visible slot, e.g. (2 - 1) * 360 = 360.
		int offset = (smallestCount - 1) * tabWidth;
		
		TranslateAnimation animation;
		
		animation = new TranslateAnimation(cursorOffset,offset,0,0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
		
		cursorOffset = offset;
	}
	
	public void moveCursorToFirst(){
		TranslateAnimation animation;
			
		animation = new TranslateAnimation(cursorOffset,0,0,0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
	
		cursorOffset = 0;
	}
	
	public void setCurrentPage(int page){
		// Out-of-range pages are ignored; a valid one scrolls smoothly and is then handled by
		// onPageSelected.
		if(page < 0 || page >= pageCount){
			return;
		}
		pager.setCurrentItem(page, true);
	}

	public void adjustHeightForPage(){
		
		// The first call also ends the initial layout listening and reports page 0 as pending to
		// the listener, once.
		if(layoutListener != null){
			getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			layoutListener = null;
			if(fragmentSelectedListener != null){
				fragmentSelectedListener.onFragmentSelected(0,pages.get(0).fragment,true);
			}
		}

		if(needToCalHeight){
			// Needs the current fragment's view to exist. ListViews use the helper's measured
			// height and other views an unconstrained measure, with 42 dp added either way; the
			// result replaces this view's layout params with a fixed height.
			View currentPageView = pages.get(currentPage).fragment.getView();
			int halfHeaderFooterHeight = DisplayUtil.dip2px(context, 42);
			int height;
			if(currentPageView instanceof ListView){
				height = ListViewUtil.measureListViewHeight((ListView)currentPageView) + halfHeaderFooterHeight;
			}else{
				currentPageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = currentPageView.getMeasuredHeight() + halfHeaderFooterHeight;
			}
			setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		}
	}
	
	public int getCurrentPageIndex(){
		return currentPage;
	}
	
	public Fragment getCurrentPageFragment(){
		PageEntry entry = pages.get(currentPage);
		return entry.fragment;
	}
	
	public void setOnFragmentSelectedListener(OnFragmentSelectedListener fragmentSelectedListener){
		this.fragmentSelectedListener = fragmentSelectedListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
			horizontalMoving = false;
		} else {
			if(action == MotionEvent.ACTION_DOWN){
	        	downX = event.getX();
	        	downY = event.getY();
	        }else if(action == MotionEvent.ACTION_MOVE){
	        	// e.g. a move of 30 px right and 10 px down latches horizontal, and every later
	        	// move until release is delivered with y reset to the down point.
	        	float deltaX = event.getX() - downX;
				float deltaY = event.getY() - downY;
				// Once the gesture is mostly horizontal, pin the vertical position to the down point
				if (horizontalMoving || Math.abs(deltaX) > Math.abs(Math.abs(deltaY))) {
					horizontalMoving = true;
					event.setLocation(event.getX(), downY);
				}
	        }
		}
		return super.dispatchTouchEvent(event);
	}
	
	
	
}
