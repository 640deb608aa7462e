/*
 * Opens ImageGridActivity for the tapped bucket, passing its image list as the "imagelist" extra.
 * Taps are ignored unless SelectedImages.loaded and SelectedImages.paths have equal sizes.
 */
package com.multi.pic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BucketItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryActivity activity;

	BucketItemClickListener(GalleryActivity rf) {
		this.activity = rf;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (SelectedImages.loaded.size() == SelectedImages.paths.size()) {
			Intent intent = new Intent(activity, ImageGridActivity.class);
			intent.putExtra("imagelist", (Serializable) activity.buckets.get(position).images);
			activity.startActivity(intent);
		}
	}
}
