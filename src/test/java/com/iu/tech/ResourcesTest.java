/*
 * Checks the app's resources under Robolectric. The first test walks every int field of R.layout
 * and inflates each id that resolves to a resource, on a fresh screen each time, collecting
 * failures rather than stopping at the first. The second opens the college database and follows
 * one chain from the first province to its universities, then to one university's academies.
 */
package com.iu.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.iu.database.CollegeDatabaseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	/** Every layout the package defines inflates in a screen, with the view classes it names. */
	@Test
	public void everyDefinedLayoutInflates() throws Exception {
		List<String> failed = new ArrayList<>();
		int inflated = 0;
		for (Field field : R.layout.class.getFields()) {
			// The fields are static, so the field is read with a null instance.
			int id = field.getInt(null);
			// A new screen each time: a layout's fragment may be added once per screen.
			FragmentActivity host = Robolectric.buildActivity(com.ZalteZa.photo.StatFragment.class).setup().get();
			try {
				// An id that the resources cannot name is skipped and not counted.
				host.getResources().getResourceName(id);
			} catch (Resources.NotFoundException notDefined) {
				continue;
			}
			try {
				// The parent is given only so the root's layout parameters resolve; attachToRoot
				// is false, so nothing is added to it.
				host.getLayoutInflater().inflate(id, new FrameLayout(host), false);
				inflated++;
			} catch (RuntimeException e) {
				failed.add(field.getName() + ": " + e);
			}
		}
		assertTrue(failed.toString(), failed.isEmpty());
		// Requiring at least 100 inflations keeps the test from passing when the name check skips
		// almost every layout.
		assertTrue(inflated >= 100);
	}

	/** The bundled college database opens and links provinces, universities and academies. */
	@Test
	public void collegeDatabaseLinksItsTables() {
		CollegeDatabaseHelper helper = new CollegeDatabaseHelper(Robolectric.buildActivity(FragmentActivity.class).get());
		Cursor provinces = helper.queryProvinces();
		assertTrue(provinces.moveToFirst());
		Cursor universities = helper.queryUniversities(provinces.getInt(provinces.getColumnIndex("id")));
		assertTrue(universities.moveToFirst());
		int univsId = universities.getInt(universities.getColumnIndex("id"));
		// Looking the same id up by getUniversityName must give back the name in the row it came
		// from.
		assertEquals(universities.getString(universities.getColumnIndex("univsname")), helper.getUniversityName(univsId));
		assertTrue(helper.queryAcademies(univsId).getCount() > 0);
	}
}
