package com.iu.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView to its full content, for lists placed inside a scrolling parent or a dialog,
 * where a list would otherwise show only a row or two.
 */
public class ListViewUtil {

	/**
	 * Height of all rows plus the dividers between them, each row measured at the list's width.
	 * An adapterless list measures 0.
	 */
	public static int measureListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
		int widthSpec = width > 0
				? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int total = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			if (item.getLayoutParams() == null) {
				item.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			item.measure(widthSpec, heightSpec);
			total += item.getMeasuredHeight();
		}
		if (count > 1) {
			total += listView.getDividerHeight() * (count - 1);
		}
		return total + listView.getPaddingTop() + listView.getPaddingBottom();
	}

	/**
	 * Gives the list exactly the height of its content.
	 */
	public static void adjustListViewHeight(ListView listView) {
		setHeight(listView, measureListViewHeight(listView));
	}

	/**
	 * Gives the list the height of its content, but never less than minHeight (e.g. the height of
	 * the scrolling parent, so a short list still fills it).
	 */
	public static void setListViewHeight(ListView listView, int minHeight) {
		setHeight(listView, Math.max(measureListViewHeight(listView), minHeight));
	}

	private static void setHeight(ListView listView, int height) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}
}
