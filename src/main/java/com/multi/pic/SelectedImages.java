package com.multi.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for the screen being edited, shared by the picker screens, the photo grid
 * and the upload. paths holds the picked files in order; loaded holds their bitmaps, filled in the
 * same order as each file is read (so it may lag behind paths); every bitmap read is also saved as
 * the JPEG copy that is uploaded (PicFiles). The callers keep the count at MAX at most.
 */
public class SelectedImages {

	public static final int MAX = 9;
	/** Longest side, in pixels, of a loaded picture and of its uploaded copy. */
	private static final int MAX_SIDE = 800;

	public static final List<String> paths = new ArrayList<String>();
	/** The same list as paths, under the name PhotoPicker reads. */
	public static final List<String> images = paths;
	public static final List<Bitmap> loaded = new ArrayList<Bitmap>();

	/** Adds a picked file; its bitmap is read later by loadNext. */
	public static void add(String path) throws IOException {
		if (path == null || !new File(path).isFile()) {
			throw new FileNotFoundException("no picture at " + path);
		}
		synchronized (SelectedImages.class) {
			paths.add(path);
		}
	}

	/** Adds a picked file and reads it (with any picture still waiting) at once. */
	public static void addImage(String path) throws IOException {
		add(path);
		while (loadNext()) {
		}
		synchronized (SelectedImages.class) {
			if (!paths.contains(path)) {
				throw new IOException("cannot read picture " + path);
			}
		}
	}

	/**
	 * Reads the first picked file that has no bitmap yet and saves its copy. A file that cannot be
	 * read is dropped from the selection. Returns false when every file is read.
	 */
	static boolean loadNext() {
		String path;
		synchronized (SelectedImages.class) {
			if (loaded.size() >= paths.size()) {
				return false;
			}
			path = paths.get(loaded.size());
		}
		Bitmap bitmap = null;
		try {
			bitmap = decode(path);
			PicFiles.saveCopy(bitmap, path);
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		synchronized (SelectedImages.class) {
			int index = loaded.size();
			// The selection may have changed while the file was read; then this result is dropped.
			if (index < paths.size() && paths.get(index).equals(path)) {
				if (bitmap != null) {
					loaded.add(bitmap);
				} else {
					paths.remove(index);
				}
			}
		}
		return true;
	}

	/** Removes the picture at the index from the selection. */
	public static synchronized void remove(int index) {
		if (index < 0 || index >= paths.size()) {
			return;
		}
		String path = paths.remove(index);
		if (index < loaded.size()) {
			loaded.remove(index);
		}
		if (!paths.contains(path)) {
			PicFiles.deleteCopy(path);
		}
	}

	/** Empties the selection and removes its copies. */
	public static synchronized void clear() {
		for (String path : paths) {
			PicFiles.deleteCopy(path);
		}
		paths.clear();
		loaded.clear();
	}

	/** Reads the picture at path, scaled down so its longest side is at most MAX_SIDE. */
	static Bitmap decode(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("not a picture: " + path);
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("cannot read picture " + path);
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side > MAX_SIDE) {
			float scale = (float) MAX_SIDE / side;
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		return bitmap;
	}
}
