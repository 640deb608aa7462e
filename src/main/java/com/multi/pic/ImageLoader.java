package com.multi.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the thumbnails of the picker screens off the UI thread: the media thumbnail file when
 * there is one, else the picture itself scaled down. Loaded bitmaps are kept in a cache shared by
 * every loader; results reach the callback on the UI thread.
 */
public class ImageLoader {

	/** Told on the UI thread the bitmap loaded for a view; p[0] is the picture's path. */
	public interface ImageCallback {
		void onBitmapLoaded(ImageView iv, Bitmap bmp, Object... p);
	}

	/** Longest side, in pixels, of a thumbnail read from the picture itself. */
	private static final int THUMB_SIDE = 256;

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final ExecutorService workers = Executors.newFixedThreadPool(3);

	final String tag = getClass().getSimpleName();
	final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the picture in the view: at once from the cache, else when loaded. thumbPath may be
	 * null or empty; path is the picture itself and is what the callback is given.
	 */
	public void display(ImageView iv, String thumbPath, String path, ImageCallback callback) {
		boolean fromFile = thumbPath != null && thumbPath.length() > 0;
		String key = fromFile ? thumbPath : path;
		if (key == null || key.length() == 0) {
			return;
		}
		Bitmap cached = cache.get(key);
		if (cached != null) {
			if (callback != null) {
				callback.onBitmapLoaded(iv, cached, path);
			}
			return;
		}
		// Clears a recycled view until its own picture arrives.
		iv.setImageBitmap(null);
		workers.execute(new BitmapLoadTask(this, fromFile, thumbPath, path, key, callback, iv));
	}

	void putCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	/** Reads the picture at path scaled down to thumbnail size; null when it cannot be read. */
	Bitmap loadBitmap(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
