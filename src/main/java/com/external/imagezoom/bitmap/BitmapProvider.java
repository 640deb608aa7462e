/*
 * Single-method contract for objects that can hand back a Bitmap.
 */
package com.external.imagezoom.bitmap;

import android.graphics.Bitmap;

public interface BitmapProvider {
	public Bitmap getBitmap();
}
