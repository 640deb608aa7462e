/*
 * Grid adapter over one bucket's ImageItems that shows thumbnails and lets the user mark them.
 * Selection is kept in two places that must stay in step: each ImageItem.selected flag, and the
 * adapter's selectedPaths and selectedCount, all updated together by ItemSelectClickListener. The
 * listener receives the new count on each change. handler receives message 0 when the limit blocks
 * a selection. Thumbnails load through loader.display, using the same tag matching as
 * GridLoadCallback.
 */
package com.multi.pic;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iu.tech.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	public interface SelectionChangeListener {
		public void onSelectionChanged(int selectedCount);
	}

	SelectionChangeListener listener = null;
	final String tag = getClass().getSimpleName();
	/**
	 * Keyed and valued by image path, so each path appears once; ConfirmClickListener reads its
	 * values.
	 */
	Map<String, String> selectedPaths = new HashMap<String, String>();
	/**
	 * Selections made in this grid only; ItemSelectClickListener adds SelectedImages.paths to it
	 * when checking against MAX.
	 */
	int selectedCount = 0;
	Activity activity;
	Handler handler; // ui thread handler
	List<ImageItem> items;
	ImageLoader loader;
	ImageLoader.ImageCallback imageCallback = new GridLoadCallback(this);

	public ImageGridAdapter(Activity activity, List<ImageItem> items, Handler h) {
		this.activity = activity;
		this.items = items;
		loader = new ImageLoader();
		this.handler = h;
		
	}

	public void setListener(SelectionChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new GridViewHolder();
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_image_grid_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}

		ImageItem item = items.get(position);
		// The tag is set before display so GridLoadCallback can reject bitmaps meant for this
		// cell's earlier item.
		viewHolder.thumbnail.setTag(item.path);
		loader.display(viewHolder.thumbnail, item.thumbPath, item.path, imageCallback);

		// The mark is reapplied from item.selected on every bind, so a recycled cell does not keep
		// the previous item's look.
		if (item.selected) {
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
			viewHolder.nameView.setBackgroundResource(R.drawable.bgd_relatly_line);
			
		} else {
			viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
			viewHolder.nameView.setBackgroundResource(0);
		}

		// A new listener is made on each bind and captures this position, item and holder.
		viewHolder.thumbnail.setOnClickListener(new ItemSelectClickListener(this, position, item, viewHolder));

		return convertView;
	}

	class GridViewHolder {
		private ImageView thumbnail;
		ImageView selectedIcon;
		TextView nameView;
	}
}
