/*
 * Clickable span that opens PhotoDetailActivity with its image address in the "image_url" extra.
 * LinkTextFormatter lays it over image spans, and the context it holds starts the activity.
 */
package com.iu.compoment;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iu.activity.PhotoDetailActivity;

public class PhotoSpan extends ClickableSpan {
	private String imageUrl;
	private Context context;

	PhotoSpan(Context context, String imageUrl) {
		this.imageUrl = imageUrl;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent detailIntent = new Intent(this.context,
				PhotoDetailActivity.class);
		detailIntent.putExtra("image_url", this.imageUrl);
		this.context.startActivity(detailIntent);
	}

}
