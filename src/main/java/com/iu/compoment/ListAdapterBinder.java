/*
 * Registers an EmptyBackgroundObserver and fires one change notification so it runs at once. When
 * either argument is null it does nothing and returns false.
 */
package com.iu.compoment;

import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListAdapterBinder {
	public static boolean bindAdapter(ListView listView, BaseAdapter adapter) {
		boolean result = listView != null && adapter != null;

		if (result) {
			adapter.registerDataSetObserver(new EmptyBackgroundObserver(
					adapter, listView));
			adapter.notifyDataSetChanged();
		}
		return result;
	}

}
