/*
 * Wraps a Bitmap in a Drawable that paints it unscaled at the canvas origin through a dithering,
 * filtering Paint. The bitmap's size is cached whenever a bitmap is set, with 0×0 standing for no
 * bitmap, and the same size is reported as both intrinsic and minimum size. The bitmap and the
 * live paint are both handed out to callers.
 */
package com.external.imagezoom.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ZoomBitmapDrawable extends Drawable implements BitmapProvider {
	/**
	 * width and height are cached copies of the bitmap's size, so any change of bitmap must go
	 * through setBitmap to keep them in step.
	 */
	protected Bitmap bitmap;
	protected int width;
	protected int height;
	protected Paint paint;

	public ZoomBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			width = this.bitmap.getWidth();
			height = this.bitmap.getHeight();
		} else {
			width = 0;
			height = 0;
		}
		paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap != null ? bitmap.getWidth() : 0;
		height = bitmap != null ? bitmap.getHeight() : 0;
		// Requests a redraw because both the pixels and the reported size may have changed.
		invalidateSelf();
	}

	public ZoomBitmapDrawable(Resources res, InputStream is) {
		// The Resources argument is not used; when decoding fails, decodeStream yields null and
		// the drawable ends up 0×0 and draws nothing.
		this(BitmapFactory.decodeStream(is));
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			// A recycled bitmap can't be drawn, so it is skipped instead of being handed to the
			// canvas.
			if (!bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, 0, 0, paint);
			}
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	public int getIntrinsicWidth() {
		return width;
	}

	public int getIntrinsicHeight() {
		return height;
	}

	public int getMinimumWidth() {
		return width;
	}

	public int getMinimumHeight() {
		return height;
	}

	public void setAntiAlias(boolean aa) {
		paint.setAntiAlias(aa);
		invalidateSelf();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Paint getPaint() {
		return paint;
	}

}
