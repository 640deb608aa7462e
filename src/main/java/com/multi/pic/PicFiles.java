package com.multi.pic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The folder of the JPEG copies that PicUploader sends: each selected picture is saved there as
 * its file name without extension, "_", a hex hash of its full path, plus ".JPEG".
 */
public class PicFiles {

	public static final String saveDir = Environment.getExternalStorageDirectory() + "/formats/upload/";

	/** The copy's path for a picture path, e.g. "/sdcard/DCIM/a.png" gives saveDir + "a_" + hex hash of the path + ".JPEG". */
	public static String copyPath(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		return saveDir + name + "_" + Integer.toHexString(path.hashCode()) + ".JPEG";
	}

	/** Writes the bitmap as a JPEG copy of the picture at path. */
	static void saveCopy(Bitmap bitmap, String path) throws IOException {
		File dir = new File(saveDir);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + saveDir);
		}
		OutputStream out = new FileOutputStream(copyPath(path));
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
				throw new IOException("cannot write " + copyPath(path));
			}
		} finally {
			out.close();
		}
	}

	/** Removes the copy of the picture at path, if any. */
	static void deleteCopy(String path) {
		new File(copyPath(path)).delete();
	}
}
