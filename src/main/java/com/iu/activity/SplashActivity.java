/*
 * Sets up the introduction screen: a ViewFlow gets a SplashPagerAdapter, which builds one page per
 * picture and gives each page's button a listener chosen by its position. onCreate sets the
 * context field before setAdapter because the adapter reads it to inflate pages.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.ZalteZa.photo.StatActivity;
import com.iu.tech.R;

import org.taptwo.android.widget.ViewFlow;

/**
 * Introduction shown on the first start after an install or update: three swipeable pages. The
 * button of the first two moves to the next page; the last one leads to login.
 */
public class SplashActivity extends StatActivity {

	Context context;
	ViewFlow viewFlow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_splash);
		context = this;

		viewFlow = (ViewFlow) findViewById(R.id.viewflow_activity_splash);
		viewFlow.setAdapter(new SplashPagerAdapter(this));
	}

	/**
	 * One page per splash picture, each with one button.
	 */
	static class SplashPagerAdapter extends BaseAdapter {
		/**
		 * The number and order of pages follow this array. getView treats position 2 and any later
		 * one as the last page.
		 */
		private static final int[] PICTURES = { R.drawable.iu_splash_1, R.drawable.iu_splash_2,
				R.drawable.iu_splash_3 };

		final SplashActivity activity;

		SplashPagerAdapter(SplashActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return PICTURES.length;
		}

		@Override
		public Object getItem(int position) {
			return PICTURES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled page is reused as it is. Every branch below sets its background, text and
			// listener again, so nothing from its old position remains.
			View page = convertView;
			if (page == null) {
				page = LayoutInflater.from(activity.context).inflate(R.layout.iu_layout_splash_item, parent, false);
			}
			page.setBackgroundResource(PICTURES[position]);
			// Each page layout holds one button under this id. The listener gets the adapter,
			// through which it can reach the activity.
			Button button = (Button) page.findViewById(R.id.btn_layout_splash_item);
			if (position == 0) {
				button.setText("下一页");
				button.setOnClickListener(new SplashTabOneClickListener(this));
			} else if (position == 1) {
				button.setText("下一页");
				button.setOnClickListener(new SplashTabTwoClickListener(this));
			} else {
				button.setText("立即体验");
				button.setOnClickListener(new SplashLoginClickListener(this));
			}
			return page;
		}
	}
}
