package com.ZalteZa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ImageView that shows a placeholder, fetches the picture at a URL in the background, and sets it
 * with setImageBitmap; pictures are kept in memory and in the cache folder when caching is on.
 */
public class WebImageView extends ImageView {
	/** Told once the fetched picture is shown. */
	public interface OnImageLoadedListener {
		void onImageLoaded();
	}

	private static boolean memoryCaching;
	private static boolean diskCaching;
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
	private static final ExecutorService loader = Executors.newFixedThreadPool(2);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private String url;
	private OnImageLoadedListener listener;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static void setMemoryCachingEnabled(boolean enabled) {
		memoryCaching = enabled;
	}

	public static void setDiskCachingEnabled(boolean enabled) {
		diskCaching = enabled;
	}

	public void setOnImageLoadedListener(OnImageLoadedListener listener) {
		this.listener = listener;
	}

	public void loadImage(Context context, String url) {
		loadImage(context, url, 0);
	}

	public void loadImage(Context context, final String url, int placeholderRes) {
		this.url = url;
		if (placeholderRes != 0) {
			setImageResource(placeholderRes);
		}
		if (url == null || url.length() == 0) {
			return;
		}
		final Bitmap cached = memoryCaching ? memoryCache.get(url) : null;
		if (cached != null) {
			// Handed over as a fetched picture is (posted to the main thread), so a listener set
			// after this call is still told.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					show(url, cached);
				}
			});
			return;
		}
		final File cacheFile = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url, cacheFile);
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							show(url, bitmap);
						}
					});
				}
			}
		});
	}

	private void show(String forUrl, Bitmap bitmap) {
		// A later loadImage call on the same view wins over a slower earlier fetch.
		if (!forUrl.equals(url)) {
			return;
		}
		if (memoryCaching) {
			memoryCache.put(forUrl, bitmap);
		}
		setImageBitmap(bitmap);
		if (listener != null) {
			listener.onImageLoaded();
		}
	}

	private static Bitmap fetch(String url, File cacheFile) {
		try {
			if (diskCaching && cacheFile.isFile()) {
				Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
				if (bitmap != null) {
					return bitmap;
				}
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			byte[] data;
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					bytes.write(buf, 0, len);
				}
				data = bytes.toByteArray();
			} finally {
				connection.disconnect();
			}
			if (diskCaching) {
				try (OutputStream out = new FileOutputStream(cacheFile)) {
					out.write(data);
				}
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
