/*
 * Wraps a ViewPager of caller-supplied views in a RelativeLayout and shows one small dot per page,
 * keeping the adapter's page list and the dot list in the same order. setPages, addPage and
 * removePage each change both lists together. setCurrentPage moves the pager and records the index
 * that auto-play reads. Auto-play runs on a background thread that sleeps, then posts a page
 * change to the UI thread through the hosting Activity.
 */
package com.iu.compoment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iu.tech.R;

import java.util.ArrayList;

public class IUShiftWithPointView extends RelativeLayout{

	private LayoutInflater inflater;
	private Context context;
	private View rootView;
	private LinearLayout pointContainer;
	/**
	 * One params object is shared by every dot: 8x8 pixels with pointMargin on the left and right,
	 * reused for each addView call.
	 */
	private LinearLayout.LayoutParams pointParams;
	private ViewPager viewPager;
	private AutoPlayThread autoPlayThread;
	private int pointMargin = 5;
	
	OnPageSelectedListener pageSelectedListener;  
	
	ArrayList<TextView> pointViews;
	
	PointPagerAdapter adapter;
	
	/**
	 * Index of the selected page; setPages uses it to pick the highlighted dot, and auto-play uses
	 * it as the base for the next step.
	 */
	int currentPage;
	
	public IUShiftWithPointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	public IUShiftWithPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public IUShiftWithPointView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * Builds the layout once per instance; the adapter starts with an empty list so the pager
	 * already has an adapter before setPages is called.
	 */
	private void init() {
		currentPage = 0;
		inflater = LayoutInflater.from(context);
		pointViews = new ArrayList<TextView>(); 
		// Inflate
		rootView = inflater.inflate(R.layout.iu_shift_with_point_layout,null);
		LayoutParams rootViewParams =  new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rootView.setLayoutParams(rootViewParams);
		addView(rootView);
		// Pointer bar
		pointContainer = (LinearLayout) rootView.findViewById(R.id.ll_iushiftwithpoint);
		pointParams = new LinearLayout.LayoutParams(8,8);
		pointParams.setMargins(pointMargin, 0, pointMargin, 0);
		// View pager
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_iushiftwithpointlayout);
		viewPager.setOnPageChangeListener(new ShiftPointPageListener(this));
		// Init a default adapter
		ArrayList<View> pages = new ArrayList<View>();
		adapter = new PointPagerAdapter(pages);
		viewPager.setAdapter(adapter);
		viewPager.setScrollbarFadingEnabled(true);	
	}
	
	/**
	 * Rebuilds every dot so their count equals pages.size(). Only the dot at currentPage gets the
	 * selected background, and currentPage is not reset, so with 3 pages and currentPage 1 the
	 * middle dot is lit. The adapter keeps this same list, so later addPage and removePage calls
	 * change the caller's list too.
	 */
	public void setPages(ArrayList<View> pages) {
		pointContainer.removeAllViews();
		pointViews.clear();
		for (int i = 0; i < pages.size(); i++) {
			TextView point = new TextView(context);
			if (i == currentPage) {
				point.setBackgroundResource(R.drawable.iu_selector_shiftwithpoint_selected);
			} else {
				point.setBackgroundResource(R.drawable.iu_selector_shiftwithpoint_unselected);
			}
			pointViews.add(point);
			pointContainer.addView(point, pointParams);
		}
		// Update view pager
		adapter.setPages(pages);
	}
	
	/**
	 * Records the index before the smooth scroll, so auto-play continues from this page.
	 */
	public void setCurrentPage(int targetPage) {
		this.currentPage = targetPage;
		viewPager.setCurrentItem(targetPage, true);
	}
	
	/**
	 * At most one thread is held; calling this again while one exists does nothing.
	 */
	public void startAutoPlay() {
		if (autoPlayThread == null) {
			autoPlayThread = new AutoPlayThread();
			autoPlayThread.start();
		}
	}
	
	/**
	 * Only clears the flag, so the old thread can still post one more page change after its
	 * current sleep; a later startAutoPlay creates a new thread.
	 */
	public void stopAutoPlay() {
		if (autoPlayThread != null) {
			autoPlayThread.stopRunning();
			autoPlayThread = null;
		}
	}
	
	/**
	 * Appends to the adapter's list and adds an unselected dot at the end, so both lists stay the
	 * same length.
	 */
	public void addPage(View page) {
		adapter.getPages().add(page); 
		adapter.notifyDataSetChanged();
		
		TextView point = new TextView(context);
		point.setBackgroundResource(R.drawable.iu_selector_shiftwithpoint_unselected);
		pointViews.add(point);
		pointContainer.addView(point, pointParams);
	}
	
	/**
	 * pageIndex must be valid for both lists; an out-of-range index throws from the first remove,
	 * before anything has changed.
	 */
	public void removePage(int pageIndex) {
		adapter.getPages().remove(pageIndex);
		adapter.notifyDataSetChanged();
		pointViews.remove(pageIndex);
		pointContainer.removeViewAt(pageIndex);
	}
	
	// true hides the point bar, false shows it
	public void setPointsVisible(boolean visibility) {
		pointContainer.setVisibility(visibility ? GONE : VISIBLE);  
	}
	
	public void setOnPageSelectedListener(OnPageSelectedListener pageSelectedListner) {  
	    this.pageSelectedListener = pageSelectedListner;  
	}
	
	class AutoPlayThread extends Thread {
		final IUShiftWithPointView owner = IUShiftWithPointView.this;
		/**
		 * Marked volatile so that stopRunning, called from the UI thread, is seen by this loop.
		 */
		volatile boolean running = true;
		private int interval = 5000;
		
		public void run(){
			while(running){
				try{
					/* (Task)自动移页任务线程 */
					Thread.sleep(interval);
					// Skips a tick when there are no pages, which also avoids a modulo by zero
					// below.
					if (pointViews.size() == 0) continue;
					// The view's context must be an Activity; otherwise this cast throws
					// ClassCastException on the background thread.
					final Activity activity = (Activity)context;
					// Wraps around to the first page: with 4 dots and currentPage 3, next is (3 +
					// 1) % 4 = 0.
					final int nextPage = (currentPage + 1) % pointViews.size();  
					activity.runOnUiThread(new DelayedPageSetTask(this, nextPage));
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}
		public void stopRunning(){
			running = false;
		}
	}
	
	protected class PointPagerAdapter extends PagerAdapter {
		private ArrayList<View> pages;
		
		private ViewGroup container;
		
		public PointPagerAdapter(ArrayList<View> pages) {
			this.pages = pages;
		}
		
		public ArrayList<View> getPages() {
			return pages;
		}
		
		public void setPages(ArrayList<View> pages) {
			this.pages = pages;  
			notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			// Views no longer in the list return POSITION_NONE, so the pager drops them after
			// notifyDataSetChanged; views still present report their new index.
			int index = pages.indexOf(object);
			return index >= 0 ? index : POSITION_NONE;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page view is also its own key from instantiateItem, so a match is plain
			// identity.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}
	}
	
	public interface OnPageSelectedListener {
	    public void onPageSelected(int page);
	}  
}
