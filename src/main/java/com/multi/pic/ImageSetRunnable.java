/*
 * Posted to the loader's handler, it delivers a finished BitmapLoadTask's bitmap to the callback,
 * passing url as the extra argument that callbacks match against view tags.
 */
package com.multi.pic;

import android.widget.ImageView;

/**
 * 
 * 图片加载的返回
 *
 */
class ImageSetRunnable implements Runnable {
	final BitmapLoadTask loader;
	private final ImageLoader.ImageCallback callback;
	private final ImageView imageView;
	private final String url;

	ImageSetRunnable(BitmapLoadTask l, ImageLoader.ImageCallback cb, ImageView iv, String url) {
		this.loader = l;
		this.callback = cb;
		this.imageView = iv;
		this.url = url;
	}

	public void run() {
		callback.onBitmapLoaded(imageView, loader.bitmap, url);
	}
}
