/*
 * Base adapter that builds a cell and its holder only when the list passes no view to reuse,
 * stores the holder in the view's tag, and lets the subclass's bindCell fill that cell for each
 * position and return the view shown.
 */
package com.ZalteZa.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter base: createCell() inflates a new cell, createHolder(View) builds its holder, and
 * bindCell(int, View, ViewGroup, ViewHolder) binds the item at a position.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public Context context;
	public ArrayList items;

	public BaseListAdapter(Context context, ArrayList list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = list;
	}

	protected abstract ViewHolder createHolder(View cell);

	protected abstract View bindCell(int position, View cell, ViewGroup parent, ViewHolder holder);

	public abstract View createCell();

	@Override
	public int getCount() {
		// A null list shows as an empty list of 0 rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = createCell();
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A reused cell was created in the branch above, so its tag is the holder built for
			// it.
			holder = (ViewHolder) convertView.getTag();
		}
		return bindCell(position, convertView, parent, holder);
	}

	/** Holder of a cell's views. */
	public static class ViewHolder {
	}
}
