package com.multi.pic;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The picked pictures as the publish screens and the message screen see them: the same selection
 * as SelectedImages.
 */
public class PictureSelection {

	/** The bitmaps read so far, in pick order (SelectedImages.loaded). */
	public static final List<Bitmap> bitmaps = SelectedImages.loaded;

	/** True when at least one picture is picked. */
	public static boolean hasPictures() {
		synchronized (SelectedImages.class) {
			return !SelectedImages.paths.isEmpty();
		}
	}
}
