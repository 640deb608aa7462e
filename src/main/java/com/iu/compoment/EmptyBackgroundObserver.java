/*
 * Watches an adapter and, after any change that leaves at least one item, replaces the list's
 * background with an empty BitmapDrawable. An empty adapter leaves the background untouched.
 */
package com.iu.compoment;

import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.widget.BaseAdapter;
import android.widget.ListView;

class EmptyBackgroundObserver extends DataSetObserver {
	private final BaseAdapter adapter;
	private final ListView listView;

	EmptyBackgroundObserver(BaseAdapter adapter, ListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		if (this.adapter.getCount() != 0)
			this.listView.setBackgroundDrawable(new BitmapDrawable());
	}
}
