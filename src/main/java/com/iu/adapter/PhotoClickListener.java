/*
 * Opens PhotoDetailActivity for one image, passing the URL captured at construction under the
 * literal key image_url, so the receiver must read that same key.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.PhotoDetailActivity;

class PhotoClickListener implements View.OnClickListener {

	PhotoClickListener(IUMessageOutsideAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	final IUMessageOutsideAdapter adapter;
	private final String imageUrl;

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, PhotoDetailActivity.class);
		i.putExtra("image_url", imageUrl);
		adapter.context.startActivity(i);
	}

}
