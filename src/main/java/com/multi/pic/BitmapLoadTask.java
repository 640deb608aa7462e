/*
 * Background thread that produces one bitmap for a cache key, stores it with cache.putCache, and
 * hands it to the UI side. With fromFile set it decodes filePath first and falls back to
 * cache.loadBitmap(url) when decoding gives null. Exceptions and null results end in
 * GalleryActivity.defaultBitmap before caching. The callback is reached by posting an
 * ImageSetRunnable to cache.handler.
 */
package com.multi.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class BitmapLoadTask extends Thread {
	/**
	 * Set by run before the ImageSetRunnable is posted; that runnable reads the result through
	 * this field.
	 */
	Bitmap bitmap;
	private final boolean fromFile;
	private final String filePath;
	private final String url;
	private final String cacheKey;
	final ImageLoader cache;
	private final ImageLoader.ImageCallback callback;
	private final ImageView imageView;

	BitmapLoadTask(ImageLoader cache, boolean ff, String fp, String url, String ck, ImageLoader.ImageCallback cb, ImageView iv) {
		this.cache = cache;
		this.fromFile = ff;
		this.filePath = fp;
		this.url = url;
		this.cacheKey = ck;
		this.callback = cb;
		this.imageView = iv;
	}

	@Override
	public void run() {
		try {
			// if local file exist, used it
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap == null) {
					bitmap = cache.loadBitmap(url);
				}
			} else {
				bitmap = cache.loadBitmap(url);
			}
		} catch (Exception e) {
			// a failed load falls back to the default bitmap below
		}
		if (bitmap == null) {
			bitmap = GalleryActivity.defaultBitmap;
		}

		Log.e(cache.tag, "-------thumb------" + bitmap);
		cache.putCache(cacheKey, bitmap);
		if (callback != null) {
			cache.handler.post(new ImageSetRunnable(this, callback, imageView, url));
		}
	}
}
