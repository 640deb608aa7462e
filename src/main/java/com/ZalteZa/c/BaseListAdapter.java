package com.ZalteZa.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter base: a() inflates a new cell, a(View) builds its holder, and a(int, View,
 * ViewGroup, a_3) binds the item at a position.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListAdapter extends BaseAdapter {
	public LayoutInflater a;
	public Context b_3;
	public ArrayList c_3;

	public BaseListAdapter(Context context, ArrayList list) {
		b_3 = context;
		a = LayoutInflater.from(context);
		c_3 = list;
	}

	protected abstract a_3 a(View cell);

	protected abstract View a(int position, View cell, ViewGroup parent, a_3 holder);

	public abstract View a();

	@Override
	public int getCount() {
		return c_3 == null ? 0 : c_3.size();
	}

	@Override
	public Object getItem(int position) {
		return c_3.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		a_3 holder;
		if (convertView == null) {
			convertView = a();
			holder = a(convertView);
			convertView.setTag(holder);
		} else {
			holder = (a_3) convertView.getTag();
		}
		return a(position, convertView, parent, holder);
	}

	/** Holder of a cell's views. */
	public static class a_3 {
	}
}
