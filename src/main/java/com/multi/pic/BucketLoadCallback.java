/*
 * Image callback for BucketAdapter rows: it sets the bitmap only when the first extra argument
 * equals the view's tag, and it logs and drops results for rows recycled to another bucket.
 */
package com.multi.pic;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class BucketLoadCallback implements ImageLoader.ImageCallback {
	final BucketAdapter adapter;
	BucketLoadCallback(BucketAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(ImageView iv, Bitmap bmp, Object... p) {
		if (iv != null && bmp != null) {
			String path = (String) p[0];
			if(path != null && path.equals((String)iv.getTag())){
				// 找到了
				iv.setImageBitmap(bmp);
			}else{
				Log.e(adapter.tag, "callback, bmp not match");
			}
			
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}
	}
}
