/*
 * List adapter with one row per ImageBucket, showing its name, its count and a thumbnail of its
 * first image. Rows are recycled through a BucketViewHolder stored as the view's tag. Before
 * loader.display is called, each thumbnail ImageView is tagged with the first image's full path.
 * BucketLoadCallback sets a loaded bitmap only when the path it receives equals that tag, so a
 * late result for a bucket the row no longer shows is dropped.
 */
package com.multi.pic;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iu.tech.R;

import java.util.List;

public class BucketAdapter extends BaseAdapter {
	final String tag = getClass().getSimpleName();
	List<ImageBucket> buckets;
	Activity activity;
	ImageLoader loader;
	ImageLoader.ImageCallback imageCallback = new BucketLoadCallback(this);

	public BucketAdapter(Activity a, List<ImageBucket> list) {
		this.activity = a;
		this.buckets = list;
		loader = new ImageLoader();
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Always null, so callers index buckets directly, as BucketItemClickListener does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new BucketViewHolder();
			convertView = View.inflate(activity, R.layout.item_image_bucket, null);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.isselected);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BucketViewHolder) convertView.getTag();
		}

		ImageBucket bucket = buckets.get(position);
		viewHolder.countView.setText(bucket.count + "");
		viewHolder.nameView.setText(bucket.name);
		// Bucket rows never show the selection mark; only grid cells use it.
		viewHolder.selectedIcon.setVisibility(View.GONE);
		if (bucket.images != null && bucket.images.size() > 0) {
			String path = bucket.images.get(0).thumbPath;
			String realPath = bucket.images.get(0).path;
			// The tag must be set before display so that the path check in BucketLoadCallback
			// compares against this bucket and not the row's earlier one.
			viewHolder.thumbnail.setTag(realPath);
			loader.display(viewHolder.thumbnail, path, realPath, imageCallback);
		} else {
			// Clearing the tag makes any pending load for this recycled view fail the path match,
			// and resetting the bitmap keeps the previous bucket's thumbnail from staying visible.
			viewHolder.thumbnail.setTag(null);
			viewHolder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.name);
		}

		return convertView;
	}

	class BucketViewHolder {
		private ImageView thumbnail;
		private ImageView selectedIcon;
		private TextView nameView;
		private TextView countView;
	}

	
}
