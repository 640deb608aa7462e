package com.iu.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.iu.database.CollegeDatabaseHelper;
import com.iu.tech.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Start-up data work: makes sure college.db holds the bundled provinces, universities and
 * academies. IUApplication copies R.raw.college to college.db only when no file is there yet; when
 * a file was there without the rows, the tables are empty and are filled here from the same raw
 * resource.
 */
public class CollegeDataInitializer {

	public static synchronized void initialize(Context context) {
		CollegeDatabaseHelper helper = new CollegeDatabaseHelper(context);
		try {
			if (!hasProvinces(helper)) {
				fillFromBundle(context, helper);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			// A bundle that is not a readable college database leaves the tables empty.
			e.printStackTrace();
		} finally {
			helper.close();
		}
	}

	private static boolean hasProvinces(CollegeDatabaseHelper helper) {
		Cursor cursor = helper.queryProvinces();
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The bundled database is written to a temporary file, read from there, and its rows are
	 * inserted in one transaction, so readers never see a half-filled table.
	 */
	private static void fillFromBundle(Context context, CollegeDatabaseHelper helper) throws IOException {
		File bundle = File.createTempFile("college", ".db", context.getCacheDir());
		try {
			copyRaw(context, bundle);
			SQLiteDatabase source = SQLiteDatabase.openDatabase(bundle.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			SQLiteDatabase target = helper.getWritableDatabase();
			target.beginTransaction();
			try {
				Cursor c = source.query(CollegeDatabaseHelper.PROVINCES_TABLE, new String[] { "id", "name" }, null, null, null, null, null);
				while (c.moveToNext()) {
					helper.insertProvince(c.getInt(0), c.getString(1));
				}
				c.close();
				c = source.query(CollegeDatabaseHelper.UNIVERSITIES_TABLE, new String[] { "id", "univsname", "pid" }, null, null, null, null, null);
				while (c.moveToNext()) {
					helper.insertUniversity(c.getInt(0), c.getString(1), c.getInt(2));
				}
				c.close();
				c = source.query(CollegeDatabaseHelper.ACADEMIES_TABLE, new String[] { "id", "academyname", "uid" }, null, null, null, null, null);
				while (c.moveToNext()) {
					helper.insertAcademy(c.getInt(0), c.getString(1), c.getInt(2));
				}
				c.close();
				target.setTransactionSuccessful();
			} finally {
				target.endTransaction();
				source.close();
			}
		} finally {
			bundle.delete();
		}
	}

	private static void copyRaw(Context context, File file) throws IOException {
		InputStream in = context.getResources().openRawResource(R.raw.college);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
