/*
 * Checks the startup work of IUApplication: college.db being put in place and filled, an existing
 * database being kept, and WebImageView caching a downloaded picture. ExistingDatabase and
 * EmptyDatabase are application subclasses chosen per test through @Config. Each prepares
 * college.db in onCreate before calling the real onCreate. provinces reads the stored province
 * names back through CollegeDatabaseHelper.
 */
package com.iu.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZalteZa.view.WebImageView;
import com.iu.database.CollegeDatabaseHelper;
import com.iu.start.AppDriver;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	private String provinces() {
		CollegeDatabaseHelper helper = new CollegeDatabaseHelper(app.app);
		Cursor cursor = helper.queryProvinces();
		StringBuilder names = new StringBuilder();
		while (cursor.moveToNext()) {
			// Column 1 holds the name; names are joined by spaces, and a table with no rows gives
			// an empty string.
			names.append(cursor.getString(1)).append(' ');
		}
		cursor.close();
		helper.close();
		return names.toString().trim();
	}

	@Test
	public void startUpSeedsTheCollegesAndCachesPictures() throws Exception {
		app = new AppDriver();
		assertTrue(app.app.getDatabasePath("college.db").isFile());
		assertEquals("北京市 上海市 广东省 湖北省", provinces());

		String url = app.backend.url() + "/pictures/seed_icon_school_1.png";
		int served = app.backend.served();
		WebImageView first = new WebImageView(app.app);
		first.loadImage(app.app, url);
		app.settle();
		WebImageView second = new WebImageView(app.app);
		second.loadImage(app.app, url);
		app.settle();
		assertNotNull(second.getDrawable());
		// Two loads cost only one request, so the second image came from the cache.
		assertEquals(served + 1, app.backend.served());
		// The cache file is named by the URL's hashCode in hex; for example, a hash of 255 gives
		// img_ff.
		assertTrue(new File(app.app.getCacheDir(), "img_" + Integer.toHexString(url.hashCode())).isFile());
	}

	/** A college.db already there: one province of its own. */
	public static class ExistingDatabase extends IUApplication {
		@Override
		public void onCreate() {
			// The databases directory may not exist yet, so it is created before the file is
			// opened.
			getDatabasePath("college.db").getParentFile().mkdirs();
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath("college.db"), null);
			db.execSQL("create table iu_provinces (id int,name text)");
			db.execSQL("insert into iu_provinces values (9, '测试省')");
			db.close();
			// The super call comes after the table exists, so startup finds a database already in
			// place.
			super.onCreate();
		}
	}

	@Test
	@Config(application = ExistingDatabase.class)
	public void anExistingDatabaseStays() {
		// settle lets the startup work finish before the check, so a later overwrite of the table
		// would show up in the result.
		app = new AppDriver().settle();
		assertEquals("测试省", provinces());
	}

	/** A college.db already there without rows (made before the copy could run). */
	public static class EmptyDatabase extends IUApplication {
		@Override
		public void onCreate() {
			new CollegeDatabaseHelper(this).getWritableDatabase().close();
			super.onCreate();
		}
	}

	@Test
	@Config(application = EmptyDatabase.class)
	public void anEmptyDatabaseIsFilled() {
		app = new AppDriver();
		// Polls up to 50 times, settling 100 ms each time, until the fill shows rows.
		for (int i = 0; i < 50 && provinces().isEmpty(); i++) {
			app.settle(100);
		}
		assertEquals("北京市 上海市 广东省 湖北省", provinces());
	}
}
